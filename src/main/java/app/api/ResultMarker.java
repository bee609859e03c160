package app.api;

/**
 * Declares no methods; LabelRankCallback casts it to LabelRankAdapter before use.
 */
public interface ResultMarker {
}
