// Stand-in for the Sceneform fork's AR scene view (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: a scene view whose camera is the AR camera and which keeps the ARCore session
// it is given. It draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;

public class ArSceneView extends SceneView {
    private Session session;
    private Frame arFrame;

    public ArSceneView(Context context) {
        this(context, null);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    /** The frame of this frame's session update, or null before the first one or when it failed. */
    public Frame getArFrame() {
        return arFrame;
    }

    /** As the library's view does, the session is updated once a frame, before the scene's update listeners run. */
    @Override
    public void doFrame(long frameTimeNanos) {
        if (session != null) {
            try {
                arFrame = session.update();
            } catch (Exception e) {
                arFrame = null;
            }
        }
        super.doFrame(frameTimeNanos);
    }
}
