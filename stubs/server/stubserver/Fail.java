// Stand-in for the service's server: a failed command, sent as {"result":0,"errorcode":code,"message":...}.
package stubserver;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(String message) { this(1, message); }

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
