/*
 * Builds Retrofit service proxies for the main API and the device-update API on top of one cached
 * OkHttpClient. Both base URLs come from the system properties zenvatix.api.url and
 * zenvatix.update.url, with defaults, and are read once when the class loads. Each getNetApi or
 * getDevUpApi call builds a new Retrofit with the RxJava call adapter and the Gson converter, so
 * service methods return Observables of JSON-decoded bodies. The client keeps cookies in memory
 * per host and logs full request and response bodies through ZimaLog.
 */
package com.zenvatix.manger;

import com.zenvatix.model.http.CustomHttpLogInterceptor;
import com.zenvatix.model.http.DevUpApi;
import com.zenvatix.model.http.MobellApi;
import com.zenvatix.util.ZimaLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

  private static RetrofitManager instance;
  /**
   * getmOkHttpClient only reads this field; getNetApi and getDevUpApi store the result here. Until
   * one of them has run, each direct getmOkHttpClient call builds a new client.
   */
  private static OkHttpClient mOkHttpClient;
  /**
   * Retrofit requires a base URL that ends in "/", so any override set through the property must
   * keep the trailing slash.
   */
  private static String base_url = System.getProperty("zenvatix.api.url", "https://api.example/");
  private static String update_url = System.getProperty("zenvatix.update.url", "https://update.example/");

  private RetrofitManager() {

  }

  public static RetrofitManager getInstance() {
    if (instance == null) {
      instance = new RetrofitManager();
    }
    return instance;
  }

  /**
   * Builds a new Retrofit and service proxy on every call. Only the OkHttpClient is reused.
   */
  public MobellApi getNetApi() {
    //创建okhttp
    mOkHttpClient = getmOkHttpClient();
    //创建retrofit
    Retrofit retrofit = new Retrofit.Builder()
        .client(mOkHttpClient)
        .baseUrl(base_url)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();

    //创建Services
    MobellApi apiService = retrofit.create(MobellApi.class);
    return apiService;
  }

  public DevUpApi getDevUpApi() {
    //创建okhttp
    mOkHttpClient = getmOkHttpClient();
    //创建retrofit
    Retrofit retrofit = new Retrofit.Builder()
        .client(mOkHttpClient)
        .baseUrl(update_url)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();

    //创建Services
    DevUpApi apiService = retrofit.create(DevUpApi.class);

    return apiService;
  }

  /**
   * Level BODY logs headers and full bodies for each exchange, and the logger writes every line at
   * error level with a "RetrofitManager:" prefix.
   */
  public static CustomHttpLogInterceptor getCustomLogInterceptor() {
    CustomHttpLogInterceptor httpLoggingInterceptor = new CustomHttpLogInterceptor(new CustomHttpLogInterceptor.Logger() {
      @Override
      public void log(String message) {
        ZimaLog.e("RetrofitManager" + ":" + message);
      }
    });
    httpLoggingInterceptor.setLevel(CustomHttpLogInterceptor.Level.BODY);
    return httpLoggingInterceptor;
  }

  public static OkHttpClient getmOkHttpClient() {
    OkHttpClient client;
    if (mOkHttpClient == null) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      //设置超时时间
      builder.connectTimeout(50, TimeUnit.SECONDS);
      builder.readTimeout(60, TimeUnit.SECONDS);
      builder.writeTimeout(60, TimeUnit.SECONDS);

      builder.cookieJar(new CookieJar() {
        // In-memory store keyed by the root URL of each host. Cookies are sent back to any URL
        // they match and are lost when the process ends. A later cookie with the same name,
        // domain and path replaces the stored one.
        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
          HttpUrl key = httpUrl.resolve("/");
          List<Cookie> stored = new ArrayList<>();
          List<Cookie> old = cookieStore.get(key);
          if (old != null) {
            // Keeps each stored cookie that has no new cookie with the same name, domain and path,
            // then appends all new cookies. For example, stored {a, b} plus response {a'} gives
            // {b, a'}. A response with no cookies leaves the stored list as it was.
            for (Cookie c : old) {
              boolean replaced = false;
              for (Cookie n : list) {
                if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                    && n.path().equals(c.path())) {
                  replaced = true;
                  break;
                }
              }
              if (!replaced) {
                stored.add(c);
              }
            }
          }
          stored.addAll(list);
          cookieStore.put(key, stored);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
          // Returns only cookies that match the request URL's domain, path and secure rules and
          // have not yet expired. Expired cookies stay in the map but are filtered out here. The
          // result is an empty list, never null, when nothing is stored.
          List<Cookie> cookies = cookieStore.get(httpUrl.resolve("/"));
          List<Cookie> result = new ArrayList<Cookie>();
          if (cookies != null) {
            for (Cookie c : cookies) {
              if (c.matches(httpUrl) && c.expiresAt() > System.currentTimeMillis()) {
                result.add(c);
              }
            }
          }
          return result;
        }
      });
      // Reads the request URL without using it and passes the request on unchanged.
      builder.addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
          Request request = chain.request();
          request.url();
          return chain.proceed(request);
        }
      });
      // Added after the pass-through interceptor, so it logs the request exactly as that
      // interceptor forwarded it.
      builder.addInterceptor(getCustomLogInterceptor());
      client = builder.build();
    } else {
      client = mOkHttpClient;
    }
    return client;
  }
}
