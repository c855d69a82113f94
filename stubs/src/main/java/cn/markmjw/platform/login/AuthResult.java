// Stand-in for the markmjw "platform" share/login library's login.AuthResult (published on no registry), written from
// this project's callers. A platform's sign-in answer: which platform, the user's id there, the token.
package cn.markmjw.platform.login;

public class AuthResult {
    public int from;
    public String id;
    public String accessToken;

    public void copy(AuthResult other) {
        if (other == null) {
            return;
        }
        from = other.from;
        id = other.id;
        accessToken = other.accessToken;
    }
}
