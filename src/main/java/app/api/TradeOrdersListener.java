/*
 * Declares no methods; TradeOrdersCallback casts implementations to TradeOrdersHolder.
 */
package app.api;

public interface TradeOrdersListener {
}
