package app.data.repository;

import b.q.s;

import d.b.c.f_2;
import d.b.c.g_2;
import d.b.c.o;

import app.codes.CodeValue;
import app.api.school.LocationResponse;
import app.data.api.ApiService;
import app.data.api.RetrofitClient;
import app.student.enrollment.core.util.ResponseCodes;

import i.b_2;
import i.d_2;
import i.m;

/**
 * Province, district and tehsil lookups all report the same way: the caller's holder gets a
 * CodeValue carrying the response status and a text that depends on it.
 */
public class LocationRepository {

    /**
     * Returns the same holder it was given before the request completes; the result arrives later
     * through data.b.
     */
    public s<CodeValue> getProvinces(String token, s<CodeValue> data) {
        try {
            ApiService api = RetrofitClient.create(ApiService.class);
            // The ID form field is sent as an empty string for this endpoint.
            b_2<o> call = api.getAllProvinces(token, "");

            call.a(new d_2<o>() {
                @Override
                public void a(b_2<o> call, m<o> response) {
                    f_2 gson = new g_2().a();

                    CodeValue dataCodeValue;

                    // On status OK the body is parsed and serialized again, so observers receive
                    // JSON text rather than the model.
                    if (response.b() == ResponseCodes.STATUS_OK) {
                        // Parse the body into the response model and pass it on as JSON
                        LocationResponse parsed = gson.a(response.a(), LocationResponse.class);
                        String json = gson.a(parsed);
                        dataCodeValue = new CodeValue(response.b(), json);

                    } else if (response.b() == ResponseCodes.STATUS_UNAUTHORIZED) {
                        // Unauthorized carries an empty text, so observers must branch on the
                        // code, not the message.
                        dataCodeValue = new CodeValue(response.b(), "");

                    } else {
                        // Any other status keeps its own code with a fixed message.
                        dataCodeValue = new CodeValue(response.b(), "Unexpected Error");
                    }

                    data.b(dataCodeValue);
                }

                @Override
                public void a(b_2<o> call, Throwable t) {
                    // No status exists on a transport failure, so CODE_900 is reported with a
                    // connectivity message.
                    CodeValue dataCodeValue = new CodeValue(ResponseCodes.CODE_900, "Please check your internet connection...");
                    data.b(dataCodeValue);
                }
            });

        } catch (Exception e) {
            // If creating or queuing the call throws, observers receive null instead of a
            // CodeValue and must handle it.
            e.printStackTrace();
            data.b(null);
        }

        return data;
    }

    public s<CodeValue> getDistrictsByProvince(String token, int provinceId, s<CodeValue> data) {
        try {
            ApiService api = RetrofitClient.create(ApiService.class);

            // provinceId widens from int to the long the service method takes.
            b_2<o> call = api.getDistrictsByProvince(token, provinceId);

            call.a(new d_2<o>() {
                @Override
                public void a(b_2<o> call, m<o> response) {
                    f_2 gson = new g_2().a();

                    CodeValue dataCodeValue;

                    if (response.b() == ResponseCodes.STATUS_OK) {
                        // Parse the body into the response model and pass it on as JSON
                        LocationResponse parsed = gson.a(response.a(), LocationResponse.class);
                        String json = gson.a(parsed);
                        dataCodeValue = new CodeValue(response.b(), json);

                    } else if (response.b() == ResponseCodes.STATUS_UNAUTHORIZED) {
                        dataCodeValue = new CodeValue(response.b(), "");

                    } else {
                        dataCodeValue = new CodeValue(response.b(), "Unexpected Error");
                    }

                    data.b(dataCodeValue);
                }

                @Override
                public void a(b_2<o> call, Throwable t) {
                    CodeValue dataCodeValue = new CodeValue(ResponseCodes.CODE_900, "Please check your internet connection...");
                    data.b(dataCodeValue);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            data.b(null);
        }
        return data;
    }

    public s<CodeValue> getTehsilsByDistrict(String token, int districtId, s<CodeValue> data) {
        try {
            ApiService api = RetrofitClient.create(ApiService.class);

            b_2<o> call = api.getTehsilsByDistrict(token, districtId);

            call.a(new d_2<o>() {
                @Override
                public void a(b_2<o> call, m<o> response) {
                    f_2 gson = new g_2().a();

                    CodeValue dataCodeValue;

                    if (response.b() == ResponseCodes.STATUS_OK) {
                        // Parse the body into the response model and pass it on as JSON
                        LocationResponse parsed = gson.a(response.a(), LocationResponse.class);
                        String json = gson.a(parsed);
                        dataCodeValue = new CodeValue(response.b(), json);

                    } else if (response.b() == ResponseCodes.STATUS_UNAUTHORIZED) {
                        dataCodeValue = new CodeValue(response.b(), "");

                    } else {
                        dataCodeValue = new CodeValue(response.b(), "Unexpected Error");
                    }

                    data.b(dataCodeValue);
                }

                @Override
                public void a(b_2<o> call, Throwable t) {
                    CodeValue dataCodeValue = new CodeValue(ResponseCodes.CODE_900, "Please check your internet connection...");
                    data.b(dataCodeValue);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            data.b(null);
        }
        return data;
    }
}
