/*
 * Retrofit converter factory overriding none of Converter.Factory's methods.
 */
package app.net.client;

import retrofit2.Converter;

public class AppNetworkClient extends Converter.Factory
{
}
