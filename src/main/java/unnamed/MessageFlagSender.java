/*
 * Passes a flag change to the host's handler as a message with what set to 1 and the boxed boolean
 * as obj, so the handler processes it on its own thread.
 */
package unnamed;

import android.os.Message;

public final class MessageFlagSender implements FlagListener {

    public final Host host;

    public MessageFlagSender(Host host) {
        this.host = host;
    }

    @Override
    public final void onFlagChanged(boolean enabled) {
        Boolean flag = enabled;
        Host host = this.host;
        Message message = host.handler.obtainMessage(1, flag);
        host.handler.sendMessage(message);
    }
}
