package gartevo.com;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import gartevo.com.model.KeyGen;
import gartevo.com.model.Setting;

/**
 * Retrofit endpoints for the scraping keys and the settings JSON, plus a string GET to any URL.
 */
public interface apiInterface {
    @GET
    Call<String> GetKeySearch(@Url String url);

    @GET("/tipsmakedollars/key.json")
    Call<KeyGen> GetAllKey();
    @GET("/tipsmakedollars/setting_new.json")
    Call<Setting> GetSettingAll();
}
