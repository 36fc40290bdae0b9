/*
 * Interface for sending chat agent requests. sendDefault forwards to sendMessage with the fixed
 * label "Chat agent api" and the flag set to false.
 */
package unnamed;

public interface ChatAgentClient {
    public static Object sendDefault(ChatAgentClient chatAgentClient, HttpRequest httpRequest, ContinuationImpl2 continuationImpl2) {
        return chatAgentClient.sendMessage(httpRequest, "Chat agent api", false, continuationImpl2);
    }

    Object sendMessage(HttpRequest request, String label, boolean flag, ContinuationBase continuation);
}
