package app.data.api;

import f.y;


import i.n;

public class RetrofitClient {

    public static y httpClient = new y();

    /**
     * Built once at class load; every service created shares this base URL and client.
     */
    public static n retrofit = new n.b_2()
            .a(ApiConstants.API_URL)
            .a(httpClient)
            .a(i.q.b.c_2.a())
            .a(i.q.a.a_2.a())
            .a();

    public static <S> S create(Class<S> serviceClass) {
        return retrofit.a(serviceClass);
    }
}
