/*
 * Reacts to platform audio device add and remove callbacks by recomputing the audio capability
 * from the monitor's context, audio attributes and routed device, then passing the result to the
 * monitor's update. Both callbacks read and write state held by the shared monitor. On removal,
 * the routed device is first cleared if it is among the removed devices, so the recomputation no
 * longer uses it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceChangeListener extends AudioDeviceCallback {
    public final AudioDeviceMonitor monitor;

    public AudioDeviceChangeListener(AudioDeviceMonitor audioDeviceMonitor) {
        this.monitor = audioDeviceMonitor;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioDeviceMonitor audioDeviceMonitor = this.monitor;
        // The added devices are not inspected; any addition triggers a full recomputation with the
        // current routed device.
        audioDeviceMonitor.update(AudioCapabilityResolver.resolve((Context) audioDeviceMonitor.context, (AudioAttributesHolder) audioDeviceMonitor.audioAttributes, (AudioDeviceInfo) audioDeviceMonitor.routedDevice));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {

        AudioDeviceMonitor audioDeviceMonitor = this.monitor;
        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) audioDeviceMonitor.routedDevice;
        String deviceInfo = PlatformInfo.DEVICE_INFO;
        int length = audioDeviceInfoArr.length;
        int i = 0;
        boolean z = false;
        // Linear scan with Objects.equals, so a null routed device matches a null array entry; an
        // empty array leaves z false and the routed device untouched.
        while (true) {
            if (i >= length) {
                break;
            } else if (Objects.equals(audioDeviceInfoArr[i], audioDeviceInfo)) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        if (z) {
            audioDeviceMonitor.routedDevice = null;
        }
        audioDeviceMonitor.update(AudioCapabilityResolver.resolve((Context) audioDeviceMonitor.context, (AudioAttributesHolder) audioDeviceMonitor.audioAttributes, (AudioDeviceInfo) audioDeviceMonitor.routedDevice));
    }
}
