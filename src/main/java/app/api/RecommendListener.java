package app.api;

/**
 * Empty; RecommendCallback casts it to HomeRecommendListener to deliver results.
 */
public interface RecommendListener {
}
