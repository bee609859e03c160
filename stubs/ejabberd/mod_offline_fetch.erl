%% Stand-in for the flexible offline retrieval (XEP-0013) of the app's chat server, as an ejabberd module
%% (src/test/java/start/ChatServerRule compiles and loads it). ejabberd 23.01's mod_offline routes the messages that a
%% fetch reads to the player's bare address, which reaches only sessions that have sent presence, so a client that
%% fetches before its presence (app.chat.ChatConnection.loadOfflineMessages) gets none of them and they bounce.
%% This hands each fetched message to the player's sessions instead, its offline item named by the time the message
%% was stored (e.g. 2020-01-02T03:04:05.678Z), which is what the app reads from it (app.database.XmppParseHandler).
-module(mod_offline_fetch).
-export([start/2, stop/1, depends/2, mod_options/1, mod_doc/0, deliver/1]).
-record(offline_item, {node = <<>>, action}). % as xmpp_codec.hrl has them
-record(offline, {items = [], purge = false, fetch = false}).

start(Host, _Opts) -> ejabberd_hooks:add(offline_message_hook, Host, ?MODULE, deliver, 10).
stop(Host) -> ejabberd_hooks:delete(offline_message_hook, Host, ?MODULE, deliver, 10).
depends(_Host, _Opts) -> [{mod_offline, hard}].
mod_options(_Host) -> [].
mod_doc() -> #{}.

%% mod_offline names a stored message by the microseconds since 1970 at which it stored it.
deliver({_, Msg} = Acc) ->
    To = xmpp:get_to(Msg),
    {User, Server, _} = jid:tolower(To),
    case {xmpp:get_subtag(Msg, #offline{}), ejabberd_sm:get_user_resources(User, Server)} of
        {#offline{items = [#offline_item{node = Stored}]}, [_ | _] = Resources} ->
            Time = calendar:system_time_to_rfc3339(binary_to_integer(Stored) div 1000, [{unit, millisecond}, {offset, "Z"}]),
            Named = xmpp:set_subtag(Msg, #offline{items = [#offline_item{node = list_to_binary(Time)}]}),
            [ejabberd_router:route(xmpp:set_to(Named, jid:replace_resource(To, R))) || R <- Resources],
            {stop, {delivered, Msg}};
        _ -> Acc
    end.
