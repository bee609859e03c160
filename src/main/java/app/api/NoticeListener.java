package app.api;

/**
 * Empty; NoticeCallback casts it to NoticeHolder for success and error.
 */
public interface NoticeListener {

}
