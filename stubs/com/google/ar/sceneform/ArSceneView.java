// Stand-in for the Sceneform fork's AR scene view (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: a scene view whose camera is the AR camera and which keeps the ARCore session
// it is given. It draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import com.google.ar.core.Session;

public class ArSceneView extends SceneView {
    private Session session;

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
}
