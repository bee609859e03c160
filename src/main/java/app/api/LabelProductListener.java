package app.api;

/**
 * Empty; LabelProductCallback reaches results through a LabelProductReceiver cast.
 */
public interface LabelProductListener{

}
