// Stand-in for the markmjw "platform" share/login library's login.ILoginListener (published on no registry), written from
// this project's callers. Status codes as the callers read them: 0 success, 1 failure, 2 in
// progress, 3 authorised (data is an AuthResult), 4 cancelled.
package cn.markmjw.platform.login;

public interface ILoginListener {
    int STATUS_SUCCESS = 0;
    int STATUS_FAILURE = 1;
    int STATUS_LOGGING = 2;
    int STATUS_AUTHORIZED = 3;
    int STATUS_CANCEL = 4;

    void loginStatus(int status, Object data);
}
