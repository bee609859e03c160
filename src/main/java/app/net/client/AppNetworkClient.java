package app.net.client;

import q.b_2;

/**
 * Registered on the retrofit object by NetworkManager; declares no members of its own.
 */
public class AppNetworkClient extends b_2
{
}
