// Stand-in for the carrier one-tap sign-in SDK's endpoints (the SDK is not served). The carrier's
// hosts are not in this tree; these are placeholders, and HttpClient never contacts them.
package com.ct.auth.login;

public final class ApiConfig {
    public static final String AUTH_URL = "https://carrier-auth.example/api/authLoginUrl";
    public static final String REPORT_URL = "https://carrier-auth.example/api/accessCodeReport";

    private ApiConfig() {
    }
}
