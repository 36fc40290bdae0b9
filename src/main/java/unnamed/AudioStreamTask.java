/*
 * Runs one of four audio-stream steps on a controller, picked by classId: 0 stops recording, 1
 * starts recording and sending, 2 resumes sending, and any other value releases the recorder. Stop
 * and release end the same way: they clear the controller's buffer queue and null its callback
 * under the controller lock, so no buffered data or callback outlives either step. The recorder's
 * atomic recording and released flags mean repeated stop or release calls do the AudioRecord work
 * only once.
 */
package unnamed;

import android.os.Build;

import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk;

public final class AudioStreamTask implements Runnable {
    public final int classId;
    public final AudioStreamController owner;

    public AudioStreamTask( AudioStreamController controller, int i ) {
        this.classId = i;
        this.owner = controller;
    }

    @Override
    public final void run() {
        int i = this.classId;
        AudioStreamController controller = this.owner;
        switch( i ) {
            case 0:
                controller.sendingAudio.set( false );
                AudioRecorder recorder = controller.recorder;
                recorder.checkNotReleased();
                // getAndSet lets only the call that flips recording from true stop the
                // AudioRecord; a second stop goes straight to clearing the queue and callback.
                if( recorder.recording.getAndSet( false ) ) {
                    recorder.audioRecord.stop();
                    // 1 is AudioRecord.RECORDSTATE_STOPPED; any other state after stop() only
                    // leads to the tag call below.
                    if( recorder.audioRecord.getRecordingState() != 1 ) {
                        recorder.audioRecord.getRecordingState();
                        MediaUtils2.truncateTag( "AudioStreamImpl" );
                    }
                    // affected devices need a fresh AudioRecord after stopping
                    if( QuirkRegistry.current.get( AudioTimestampFramePositionIncorrectQuirk.class ) != null ) {
                        recorder.audioRecord.release();
                        recorder.audioRecord = AudioRecorder.createAudioRecord( recorder.bufferSize, recorder.settings, null );
                    }
                }
                controller.bufferQueue.clear();
                synchronized( controller.lock ) {
                    controller.callback = null;
                }
                return;
            case 1:
                try {
                    controller.recorder.start();
                    // Sending starts only when the flag was false, so calling start twice does not
                    // begin a second send.
                    if( !controller.sendingAudio.getAndSet( true ) ) {
                        controller.startSendingAudio();
                    }
                    return;
                } catch( AudioStreamException e ) {
                    MultiTaskDispatcher.wrapInRuntime( e );
                    return;
                }
            case 2:
                controller.startSendingAudio();
                return;
            default:
                controller.sendingAudio.set( false );
                AudioRecorder releasingRecorder = controller.recorder;
                // Release runs at most once per recorder; later calls only clear the queue and the
                // callback.
                if( !releasingRecorder.released.getAndSet( true ) ) {
                    // The recording-configuration callback is unregistered only on API 29 and up,
                    // and only if one was registered.
                    if( Build.VERSION.SDK_INT >= 29 ) {
                        AudioRecordingConfigListener audioRecordingConfigListener = releasingRecorder.recordingCallback;
                        if( audioRecordingConfigListener != null ) {
                            NetworkInfoUtil.unregisterRecordingCallback( releasingRecorder.audioRecord, audioRecordingConfigListener );
                        }
                    }
                    releasingRecorder.audioRecord.release();
                }
                controller.bufferQueue.clear();
                synchronized( controller.lock ) {
                    controller.callback = null;
                }
                return;
        }
    }
}
