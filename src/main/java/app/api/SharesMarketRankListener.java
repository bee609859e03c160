/*
 * Declares no methods; SharesMarketRankCallback casts implementations to CallbackBridge.
 */
package app.api;

public interface SharesMarketRankListener {
}
