/*
 * Connects a player to the control object given at construction by handling player events, clicks
 * and popup dismissal. onEvents tests the event set against groups of numeric codes and calls one
 * method for each matching group. onClick ignores clicks while no player is set. Otherwise it
 * calls g() on controlView.a, finds the clicked button by identity and, once the needed command
 * number is available, skips, seeks, toggles playback, cycles the repeat mode or flips shuffle.
 * onDismiss calls g() only when R1 is set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

public final class PlayerViewListener
    implements MutableFloatState, View.OnClickListener, PopupWindow.OnDismissListener {

  public final androidx.media3.ui.k controlView;

  public PlayerViewListener(androidx.media3.ui.k controlView) {
    this.controlView = controlView;
  }

  /** Called when there is a change in the player state. */
  @Override
  public void onEvents(Events events) {
    androidx.media3.ui.k controlView = this.controlView;
    // Code 13 is in every group, so a set that contains it triggers all eight calls; a set holding
    // only code 5 runs just q() and s().
    if (events.hasAnyFeature(4, 5, 13)) {
      controlView.q();
    }
    if (events.hasAnyFeature(4, 5, 7, 13)) {
      controlView.s();
    }
    if (events.hasAnyFeature(8, 13)) {
      controlView.t();
    }
    if (events.hasAnyFeature(9, 13)) {
      controlView.v();
    }
    if (events.hasAnyFeature(8, 9, 11, 0, 16, 17, 13)) {
      controlView.p();
    }
    if (events.hasAnyFeature(11, 0, 13)) {
      controlView.w();
    }
    if (events.hasAnyFeature(12, 13)) {
      controlView.r();
    }
    if (events.hasAnyFeature(2, 13)) {
      controlView.x();
    }
  }

  @Override
  public void onClick(View view) {
    androidx.media3.ui.k controlView = this.controlView;
    final ImageView buttonD = controlView.D;
    final View buttonI = controlView.I;
    final View buttonH = controlView.H;
    final View buttonG = controlView.G;

    androidx.media3.ui.l controller = controlView.a;
    PlayerHandle player = controlView.x1;
    // Returning here also skips the four popup buttons at the end.
    if (player == null) {
      return;
    }
    controller.g();

    // The first field equal to view wins; an unmatched view gets only the g() call above.
    if (controlView.u == view) {
      ReportContext adapter = (ReportContext) player;
      if (adapter.isCommandAvailable(9)) {
        adapter.seekToNext();
      }
    } else if (controlView.t == view) {
      ReportContext adapter = (ReportContext) player;
      if (adapter.isCommandAvailable(7)) {
        adapter.seekToPrevious();
      }
    } else if (controlView.w == view) {
      // Playback state 4 blocks the forward seek; the backward branch has no such check.
      if (((PlayerImpl) player).getPlaybackState() != 4) {
        ReportContext adapter = (ReportContext) player;
        if (adapter.isCommandAvailable(12)) {
          PlayerImpl playerImpl = (PlayerImpl) adapter;
          playerImpl.checkThread();
          adapter.seekToOffset(12, playerImpl.seekForwardIncrementMs);
        }
      }
    } else if (controlView.x == view) {
      ReportContext adapter = (ReportContext) player;
      if (adapter.isCommandAvailable(11)) {
        PlayerImpl playerImpl = (PlayerImpl) adapter;
        playerImpl.checkThread();
        // The back increment is negated, so a 5000 ms increment seeks by -5000 ms.
        adapter.seekToOffset(11, -playerImpl.seekBackIncrementMs);
      }
    } else if (controlView.v == view) {
      if (PlaybackUtil.shouldShowPlayButton(player, controlView.F1)) {
        PlaybackUtil.handlePlayButtonAction(player);
      } else if (((ReportContext) player).isCommandAvailable(1)) {
        PlayerImpl playerImpl = (PlayerImpl) player;
        playerImpl.checkThread();
        playerImpl.updatePlayWhenReady(1, false);
      }
    } else if (controlView.A == view) {
      if (((ReportContext) player).isCommandAvailable(15)) {
        PlayerImpl playerImpl = (PlayerImpl) player;
        playerImpl.checkThread();
        int currentMode = playerImpl.repeatMode;
        int n = controlView.L1;
        int newMode = currentMode;
        // Next repeat mode (0, 1, 2) that the toggle flags allow; mode 0 is always allowed.
        for (int i = 1; i <= 2; i++) {
          // Example: with current mode 1 and L1 = 1, mode 2 is tried first and rejected because
          // bit 2 is clear, then 0 is chosen. With L1 = 3, the result is 2. Starting from 0 with
          // L1 = 0, both candidates fail and the mode stays 0.
          int mode = (currentMode + i) % 3;
          if (mode == 0) {
            newMode = mode;
            break;
          } else if (mode == 1 && (n & 1) != 0) {
            newMode = mode;
            break;
          } else if (mode == 2 && (n & 2) != 0) {
            newMode = mode;
            break;
          }
        }
        playerImpl.setRepeatMode(newMode);
      }
    } else if (controlView.B == view) {
      if (((ReportContext) player).isCommandAvailable(14)) {
        PlayerImpl playerImpl = (PlayerImpl) player;
        playerImpl.checkThread();
        boolean shuffleModeEnabled = !playerImpl.shuffleModeEnabled;
        ListenerSet listeners = playerImpl.listeners;
        playerImpl.checkThread();
        // When the flag changes, the handler gets message 12 with 1 or 0 as arg1, listeners get
        // event 9 and the commands are recomputed; queued events are flushed last.
        if (playerImpl.shuffleModeEnabled != shuffleModeEnabled) {
          playerImpl.shuffleModeEnabled = shuffleModeEnabled;
          HandlerWrapper handler = playerImpl.internalPlayer.handler;
          PooledMessage message = HandlerWrapper.obtainPooledMessage();
          message.message = handler.androidHandler.obtainMessage(12, shuffleModeEnabled ? 1 : 0, 0);
          message.sendToTarget();
          listeners.queueEvent(9, new ShuffleModeChangedEvent(shuffleModeEnabled, 0));
          playerImpl.updateAvailableCommands();
          listeners.flushEvents();
        }
      }
    } else if (buttonG == view) {
      controller.f();
      controlView.e(controlView.m, buttonG);
    } else if (buttonH == view) {
      controller.f();
      controlView.e(controlView.n, buttonH);
    } else if (buttonI == view) {
      controller.f();
      controlView.e(controlView.p, buttonI);
    } else if (buttonD == view) {
      controller.f();
      controlView.e(controlView.o, buttonD);
    }
  }

  @Override
  public void onDismiss() {
    androidx.media3.ui.k controlView = this.controlView;
    if (controlView.R1) {
      controlView.a.g();
    }
  }
}
