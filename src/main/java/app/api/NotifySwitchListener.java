package app.api;

/**
 * Declares nothing; NotifySwitchCallback casts it to NotifySwitchReceiver for results.
 */
public interface NotifySwitchListener {

}
