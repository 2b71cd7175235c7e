// Stand-in for the service's server: one command's handler.
package stubserver;

/** Answers one command. Returns the reply's data (wrapped as {"result":1,...,"data":...}), or a whole
 * reply made by Store.reply; throws Fail for a result 0 reply. */
public interface Handler {
    Object handle(Req req) throws Exception;
}
