/*
 * Builds the Retrofit instance lazily on the first getClient call and returns that same instance
 * afterwards. Every API proxy made from it therefore shares one base URL and one converter order.
 */
package gartevo.com;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client for apiInterface. Scalars comes first so that Call<String> gets the raw
 * text; Gson maps the models.
 */
public class apiclientcn {
    public static final String BASE_URL = "https://content.example/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Null only until the first call; after that the cached client is returned unchanged.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
