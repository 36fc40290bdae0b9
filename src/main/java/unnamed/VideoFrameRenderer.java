/*
 * Renders frames from a SurfaceTexture through OpenGL ES 2.0 into an offscreen texture, blurs each
 * visible overlay rectangle there, then draws the result to the screen. onSurfaceCreated must run
 * first: loadShader creates the external texture and the three programs, and only then can the
 * SurfaceTexture be built on that texture. onFrameAvailable only sets a flag and asks the view to
 * render. onDrawFrame then latches the frame on the GL thread and runs the passes. Two
 * framebuffer/texture pairs are used in ping-pong, and slot 0 always holds the image that the
 * final copy shows.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.zoho.quartz.editor.opengl.PlayerSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VideoFrameRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    public final Context context;
    public FrameListener listener;
    public SurfaceTexture surfaceTexture;
    /**
     * Set by onFrameAvailable and cleared under this object's lock by onDrawFrame and
     * onSurfaceCreated. A new frame is latched only while it is true.
     */
    public boolean frameAvailable;
    public final PlayerSurfaceView surfaceView;
    /**
     * Quad used for the first and final passes: it pairs texture v=0 with the top of clip space,
     * so each of those passes flips vertically and the two flips cancel.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    /**
     * Quad for the blur passes: it pairs v=0 with the bottom, so copies between offscreen textures
     * keep their orientation.
     */
    public FloatBuffer invertVertexBuffer;
    /**
     * Surface size in pixels. It sets the viewport and the offscreen texture size, and overlay
     * bounds are divided by it.
     */
    public int width;
    public int height;
    /**
     * Single GL_TEXTURE_EXTERNAL_OES texture that the SurfaceTexture writes camera or video frames
     * into.
     */
    public final int[] textureIds;
    /**
     * Guards allocateTextures so the framebuffer and texture ids are generated only once per
     * renderer.
     */
    public boolean initialized;
    /**
     * Index 0 and index 1 each pair with the same index of fboTextureIds. The pair is attached
     * again each time it is used as a render target.
     */
    public final int[] framebufferIds;
    public final int[] fboTextureIds;
    /**
     * Texture transform from SurfaceTexture.getTransformMatrix, applied to texture coordinates in
     * the vertex shader. It is identity until the first frame is latched.
     */
    public final float[] videoMatrix;
    /**
     * Set to identity in onSurfaceCreated and multiplied into every vertex position by the first
     * pass.
     */
    public final float[] viewportMatrix;

    public int program;
    public int positionAttr;
    public int textureAttr;
    public int textureSampler;
    public int videoMatrixLoc;
    public int viewportMatrixLoc;
    public int copyProgram;
    public int copyPositionAttr;
    public int copyTextureAttr;
    public int copySamplerLoc;
    /**
     * Raw list whose elements are cast to VisibleBounds in onDrawFrame. Each visible entry gets
     * one two-pass blur per frame.
     */
    public final ArrayList overlays;

    /**
     * Stays null when the main or copy shaders fail to compile. onDrawFrame then skips every
     * overlay blur.
     */
    public BlurFilter blurFilter;

    public VideoFrameRenderer(PlayerSurfaceView surfaceView, Context context) {
        this.context = context;
        // Starting size used until onSurfaceChanged supplies the real one.
        this.width = 606;
        this.height = 1348;
        this.textureIds = new int[1];
        this.framebufferIds = new int[2];
        this.fboTextureIds = new int[2];
        this.videoMatrix = new float[16];
        this.viewportMatrix = new float[16];
        this.overlays = new ArrayList();
        this.surfaceView = surfaceView;
    }

    /**
     * Must run on the GL thread with a current context. Each later stage is built only if the
     * previous shaders compiled, so a failure early on leaves blurFilter null and skips this
     * method's texture allocation.
     */
    private void loadShader() {
        // 32 bytes holds 8 floats, which is four vertices of two components each, in native order
        // as GL requires for client-side arrays.
        FloatBuffer texBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The four texture corners are in triangle-strip order: (0,0), (1,0), (0,1), (1,1).
        texBuffer.put(new float[] {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F});
        texBuffer.position(0);
        this.textureBuffer = texBuffer;
        FloatBuffer invProjectionBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        invProjectionBuffer.put(new float[] {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
        invProjectionBuffer.position(0);
        this.invertVertexBuffer = invProjectionBuffer;
        FloatBuffer projectionBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        projectionBuffer.put(new float[] {-1.0F, 1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F});
        projectionBuffer.position(0);
        this.vertexBuffer = projectionBuffer;
        // Identity until the first frame arrives, so an early draw samples the texture
        // untransformed.
        Matrix.setIdentityM(this.videoMatrix, 0);
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindTexture(36197, this.textureIds[0]);
        // GL_TEXTURE_EXTERNAL_OES uses linear magnification, nearest minification and
        // clamp-to-edge wrapping; external textures do not support mipmaps or repeat wrapping.
        GLES20.glTexParameterf(36197, 10240, 9729.0F);
        GLES20.glTexParameterf(36197, 10241, 9728.0F);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        String vertexShader = "attribute vec4 position;uniform mat4 videoMatrix;uniform mat4 viewportMatrix;attribute vec4 textureInputCoordinate;varying vec2 vTextureCoordinate;void main() {   gl_Position = viewportMatrix * position;   vTextureCoordinate = vec2(videoMatrix * textureInputCoordinate).xy;}";
        int fragmentShaderFlag = 35632;
        String FragmentShader = "varying mediump vec2 vTextureCoordinate;uniform sampler2D sTexture;void main() {gl_FragColor = texture2D(sTexture, vTextureCoordinate);}";
        int vertexShaderId = ShaderUtils.compileShader(35633, vertexShader);
        String extensionHeader = "#extension GL_OES_EGL_image_external : require\n";
        // Sampling a SurfaceTexture needs samplerExternalOES and the GL_OES_EGL_image_external
        // directive. The directive is prepended so it comes before any other shader text.
        FragmentShader = StringUtils2.replace(FragmentShader, "sampler2D", "samplerExternalOES");
        FragmentShader = extensionHeader.concat(FragmentShader);
        fragmentShaderFlag = ShaderUtils.compileShader(fragmentShaderFlag, FragmentShader);
        // A 0 shader id is treated as a compile failure. In that case no program is built and
        // program stays 0.
        if (vertexShaderId != 0 && fragmentShaderFlag != 0) {
            this.program = GLES20.glCreateProgram();
            GLES20.glAttachShader(this.program, vertexShaderId);
            GLES20.glAttachShader(this.program, fragmentShaderFlag);
            // Attribute slots must be bound before glLinkProgram to take effect. This pins
            // position to 0 and textureInputCoordinate to 1.
            GLES20.glBindAttribLocation(this.program, 0, "position");
            GLES20.glBindAttribLocation(this.program, 1, "textureInputCoordinate");
            GLES20.glLinkProgram(this.program);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(this.program, 35714, linkStatus, 0);
            // Attached shaders are only flagged for deletion here. GL frees them once the program
            // is deleted.
            GLES20.glDeleteShader(vertexShaderId);
            GLES20.glDeleteShader(fragmentShaderFlag);
            // When linking fails, the program is deleted and left as 0, and the attribute and
            // uniform locations keep their previous values.
            if (linkStatus[0] == 0) {
                GLES20.glDeleteProgram(this.program);
                this.program = 0;
            } else {
                this.positionAttr = GLES20.glGetAttribLocation(this.program, "position");
                this.textureAttr = GLES20.glGetAttribLocation(this.program, "textureInputCoordinate");
                this.textureSampler = GLES20.glGetUniformLocation(this.program, "sTexture");
                this.videoMatrixLoc = GLES20.glGetUniformLocation(this.program, "videoMatrix");
                this.viewportMatrixLoc = GLES20.glGetUniformLocation(this.program, "viewportMatrix");
            }

            // Plain pass-through program with no matrices. It is used to copy offscreen texture 0
            // to the screen.
            vertexShader = "attribute vec4 position;attribute vec2 textureInputCoordinate;varying vec2 vTextureCoordinate;void main() {   gl_Position = position;   vTextureCoordinate = textureInputCoordinate;}";
            fragmentShaderFlag = 35632;
            FragmentShader = "varying mediump vec2 vTextureCoordinate;uniform sampler2D sTexture;void main() {gl_FragColor = texture2D(sTexture, vTextureCoordinate);}";
            vertexShaderId = ShaderUtils.compileShader(35633, vertexShader);
            fragmentShaderFlag = ShaderUtils.compileShader(fragmentShaderFlag, FragmentShader);
            if (vertexShaderId != 0 && fragmentShaderFlag != 0) {
                this.copyProgram = GLES20.glCreateProgram();
                GLES20.glAttachShader(this.copyProgram, vertexShaderId);
                GLES20.glAttachShader(this.copyProgram, fragmentShaderFlag);
                GLES20.glBindAttribLocation(this.copyProgram, 0, "position");
                GLES20.glBindAttribLocation(this.copyProgram, 1, "textureInputCoordinate");
                GLES20.glLinkProgram(this.copyProgram);
                final int[] copyLinkStatus = new int[1];
                GLES20.glGetProgramiv(this.copyProgram, 35714, copyLinkStatus, 0);
                GLES20.glDeleteShader(vertexShaderId);
                GLES20.glDeleteShader(fragmentShaderFlag);
                if (copyLinkStatus[0] == 0) {
                    GLES20.glDeleteProgram(this.copyProgram);
                    this.copyProgram = 0;
                } else {
                    this.copyPositionAttr = GLES20.glGetAttribLocation(this.copyProgram, "position");
                    this.copyTextureAttr = GLES20.glGetAttribLocation(this.copyProgram, "textureInputCoordinate");
                    this.copySamplerLoc = GLES20.glGetUniformLocation(this.copyProgram, "sTexture");
                }

                // The filter starts at the current surface size. onSurfaceChanged keeps width,
                // height and resolution in step afterwards.
                BlurFilter filter = new BlurFilter(this.context);
                filter.width = this.width;
                filter.height = this.height;
                filter.resolution[0] = this.width;
                filter.resolution[1] = this.height;
                vertexShader = "attribute vec4 position;attribute vec2 textureInputCoordinate;varying vec2 vTextureCoordinate;void main() {   gl_Position = position;   vTextureCoordinate = textureInputCoordinate;}";
                fragmentShaderFlag = 35632;
                // Inside the rectangle [x1,x2]×[y1,y2] in texture space, 16 weighted taps are
                // summed along direction. Each tap is offset by blurSize*offsets[i] pixels,
                // divided by resolution to give texture units. For example, blurSize 3 with offset
                // 2 on width 606 gives 6/606 ≈ 0.0099. Because blendColor alpha is 0, the blend
                // line leaves the sum unchanged. Outside the rectangle, pixels are copied as they
                // are.
                FragmentShader = "precision mediump float;\nuniform sampler2D sTexture;\nvarying vec2 vTextureCoordinate;\nuniform float x1;\nuniform float y1;\nuniform float x2;\nuniform float y2;\nuniform float blurSize;\nconst int kernelLength = 16;\nuniform float offsets[kernelLength];\nuniform float weights[kernelLength];\nuniform vec2 direction;\nuniform vec2 resolution;\nconst vec4 blendColor = vec4(0.9, 0.9, 0.9, 0.0);\n\nvoid main() {\n\n    if (vTextureCoordinate.x >= x1 && vTextureCoordinate.x <= x2 && vTextureCoordinate.y >= y1 && vTextureCoordinate.y <= y2) {\n        vec4 sum = vec4(0.0);\n        vec2 blurDirection = direction * blurSize;\n        vec2 offset = vec2(0);\n        for (int i = 0;i < kernelLength; i++) {\n            offset = blurDirection * offsets[i] / resolution;\n            sum += texture2D(sTexture, vTextureCoordinate + offset) * weights[i];\n        }\n        gl_FragColor = sum;\n        gl_FragColor = (gl_FragColor * (1.0 - blendColor.a)) + (blendColor * blendColor.a);\n    } else {\n        gl_FragColor = texture2D(sTexture, vTextureCoordinate);\n    }\n}";
                // These shaders are compiled inline with their own compile-status checks rather
                // than through ShaderUtils. A failed shader is deleted and its id set to 0.
                vertexShaderId = GLES20.glCreateShader(35633);
                GLES20.glShaderSource(vertexShaderId, vertexShader);
                GLES20.glCompileShader(vertexShaderId);
                int[] compileStatus = new int[1];
                GLES20.glGetShaderiv(vertexShaderId, 35713, compileStatus, 0);
                if (compileStatus[0] == 0) {
                    GLES20.glDeleteShader(vertexShaderId);
                    vertexShaderId = 0;
                }

                fragmentShaderFlag = GLES20.glCreateShader(fragmentShaderFlag);
                GLES20.glShaderSource(fragmentShaderFlag, FragmentShader);
                GLES20.glCompileShader(fragmentShaderFlag);
                compileStatus = new int[1];
                GLES20.glGetShaderiv(fragmentShaderFlag, 35713, compileStatus, 0);
                if (compileStatus[0] == 0) {
                    GLES20.glDeleteShader(fragmentShaderFlag);
                    fragmentShaderFlag = 0;
                }

                // If either blur shader failed, filter.program stays at its default and the filter
                // is still stored.
                if (vertexShaderId != 0 && fragmentShaderFlag != 0) {
                    filter.program = GLES20.glCreateProgram();
                    GLES20.glAttachShader(filter.program, vertexShaderId);
                    GLES20.glAttachShader(filter.program, fragmentShaderFlag);
                    GLES20.glBindAttribLocation(filter.program, 0, "position");
                    GLES20.glBindAttribLocation(filter.program, 1, "textureInputCoordinate");
                    GLES20.glLinkProgram(filter.program);
                    final int[] filterLinkStatus = new int[1];
                    GLES20.glGetProgramiv(filter.program, 35714, filterLinkStatus, 0);
                    GLES20.glDeleteShader(vertexShaderId);
                    GLES20.glDeleteShader(fragmentShaderFlag);
                    if (filterLinkStatus[0] == 0) {
                        GLES20.glDeleteProgram(filter.program);
                        filter.program = 0;
                    } else {
                        filter.positionAttr = GLES20.glGetAttribLocation(filter.program, "position");
                        filter.textureAttr = GLES20.glGetAttribLocation(filter.program, "textureInputCoordinate");
                        filter.textureSampler = GLES20.glGetUniformLocation(filter.program, "sTexture");
                        filter.x1Loc = GLES20.glGetUniformLocation(filter.program, "x1");
                        filter.y1Loc = GLES20.glGetUniformLocation(filter.program, "y1");
                        filter.x2Loc = GLES20.glGetUniformLocation(filter.program, "x2");
                        filter.y2Loc = GLES20.glGetUniformLocation(filter.program, "y2");
                        filter.blurSizeLoc = GLES20.glGetUniformLocation(filter.program, "blurSize");
                        filter.offsetsLoc = GLES20.glGetUniformLocation(filter.program, "offsets");
                        filter.weightsLoc = GLES20.glGetUniformLocation(filter.program, "weights");
                        filter.directionLoc = GLES20.glGetUniformLocation(filter.program, "direction");
                        filter.resolutionLoc = GLES20.glGetUniformLocation(filter.program, "resolution");
                    }
                }

                this.blurFilter = filter;
                // Creates the ping-pong textures at the starting size, so a draw can happen before
                // onSurfaceChanged.
                this.allocateTextures(this.width, this.height);
            }
        }
    }

    /**
     * Ids are generated once; every call re-specifies both textures as RGBA8 at the given size.
     * Because the data is null, their contents are undefined until drawn into.
     */
    public final void allocateTextures(final int width, final int height) {
        if (!this.initialized) {
            this.initialized = true;
            GLES20.glGenFramebuffers(2, this.framebufferIds, 0);
            GLES20.glGenTextures(2, this.fboTextureIds, 0);
        }
        for (int i = 0; i < 2; i++) {
            GLES20.glBindTexture(3553, this.fboTextureIds[i]);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // Re-specifying storage is what resizes the offscreen targets when the surface changes
            // size.
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        }
    }

    @Override
    public final void onDrawFrame(final GL10 gl10) {
        // Frames are latched here, on the GL thread. updateTexImage needs the context that owns
        // the external texture, which onFrameAvailable's thread may not have.
        if (this.frameAvailable) {
            synchronized (this) {
                this.frameAvailable = false;
                if (this.surfaceTexture == null) MediaUtils2.throwUninitializedProperty("surfaceTexture");

                this.surfaceTexture.updateTexImage();
                if (this.surfaceTexture == null) MediaUtils2.throwUninitializedProperty("surfaceTexture");

                // The transform can change from frame to frame, so it is fetched again right after
                // each latch.
                this.surfaceTexture.getTransformMatrix(this.videoMatrix);
            }
        }
        // Clears colour and depth of whichever framebuffer is bound. The previous frame ends with
        // the default framebuffer bound.
        GLES20.glClear(16640);

        GLES20.glViewport(0, 0, this.width, this.height);
        // First pass: the external frame is drawn through the video transform into offscreen
        // texture 0.
        GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.fboTextureIds[0], 0);

        GLES20.glUseProgram(this.program);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, this.textureIds[0]);
        GLES20.glUniform1i(this.textureSampler, 0);

        GLES20.glEnableVertexAttribArray(this.textureAttr);
        // A stride of 8 bytes is two floats per vertex.
        GLES20.glVertexAttribPointer(this.textureAttr, 2, 5126, false, 8, this.textureBuffer);

        GLES20.glEnableVertexAttribArray(this.positionAttr);
        GLES20.glVertexAttribPointer(this.positionAttr, 2, 5126, false, 8, this.vertexBuffer);

        GLES20.glUniformMatrix4fv(this.videoMatrixLoc, 1, false, this.videoMatrix, 0);
        GLES20.glUniformMatrix4fv(this.viewportMatrixLoc, 1, false, this.viewportMatrix, 0);
        // Four vertices as a triangle strip cover the whole viewport.
        GLES20.glDrawArrays(5, 0, 4);

        GLES20.glBindTexture(36197, 0);
        GLES20.glUseProgram(0);
        // Overlays are blurred one after another in texture 0, so regions that overlap are blurred
        // more than once.
        for (Object o : this.overlays) {
            Object overlay = o;
            if (!((VisibleBounds) overlay).visible) {
                continue;
            }

            BlurFilter filter = this.blurFilter;
            if (filter != null) {
                FloatBuffer textureBuffer = this.textureBuffer;
                if (textureBuffer == null) MediaUtils2.throwUninitializedProperty("textureBuffer");

                FloatBuffer fullRect = this.invertVertexBuffer;
                if (fullRect == null) MediaUtils2.throwUninitializedProperty("invertVertexBuffer");

                RectF bounds = ((VisibleBounds) overlay).bounds;
                // Pixel bounds become 0..1 texture coordinates. For example, left 303 on width 606
                // gives x1 0.5.
                float x1 = bounds.left / (float) this.width;
                float y1 = bounds.top / (float) this.height;
                float x2 = bounds.right / (float) this.width;
                float y2 = bounds.bottom / (float) this.height;
                // horizontal pass into the second framebuffer
                GLES20.glViewport(0, 0, filter.width, filter.height);
                // Horizontal pass: reads texture 0 and writes texture 1. Outside the rectangle the
                // shader copies, so texture 1 holds the whole image.
                GLES20.glBindFramebuffer(36160, this.framebufferIds[1]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.fboTextureIds[1], 0);
                GLES20.glUseProgram(filter.program);
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, this.fboTextureIds[0]);
                GLES20.glUniform1i(filter.textureSampler, 0);
                GLES20.glEnableVertexAttribArray(filter.textureAttr);
                GLES20.glVertexAttribPointer(filter.textureAttr, 2, 5126, false, 8, textureBuffer);
                GLES20.glEnableVertexAttribArray(filter.positionAttr);
                // Uses the inverted quad so the image keeps its orientation between the two
                // offscreen textures.
                GLES20.glVertexAttribPointer(filter.positionAttr, 2, 5126, false, 8, fullRect);
                GLES20.glUniform1f(filter.x1Loc, x1);
                GLES20.glUniform1f(filter.y1Loc, y1);
                GLES20.glUniform1f(filter.x2Loc, x2);
                GLES20.glUniform1f(filter.y2Loc, y2);
                // The tap spread is fixed at 3 pixels per offset unit in both passes.
                GLES20.glUniform1f(filter.blurSizeLoc, 3.0F);
                int uniformLocation = filter.offsetsLoc;
                float[] uniformValues = filter.offsets;
                GLES20.glUniform1fv(uniformLocation, uniformValues.length, uniformValues, 0);
                uniformLocation = filter.weightsLoc;
                uniformValues = filter.weights;
                GLES20.glUniform1fv(uniformLocation, uniformValues.length, uniformValues, 0);
                GLES20.glUniform2fv(filter.directionLoc, 1, filter.horizontalDirection, 0);
                int resolutionLocation = filter.resolutionLoc;
                float[] mat = filter.resolution;
                GLES20.glUniform2fv(resolutionLocation, 1, mat, 0);
                GLES20.glDrawArrays(5, 0, 4);
                // vertical pass back into the first framebuffer
                GLES20.glViewport(0, 0, filter.width, filter.height);
                // Vertical pass: reads texture 1 back into texture 0. The result must end in slot
                // 0 because the next overlay and the final copy read from there.
                GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.fboTextureIds[0], 0);
                GLES20.glUseProgram(filter.program);
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, this.fboTextureIds[1]);
                GLES20.glUniform1i(filter.textureSampler, 0);
                GLES20.glEnableVertexAttribArray(filter.textureAttr);
                GLES20.glVertexAttribPointer(filter.textureAttr, 2, 5126, false, 8, textureBuffer);
                GLES20.glEnableVertexAttribArray(filter.positionAttr);
                GLES20.glVertexAttribPointer(filter.positionAttr, 2, 5126, false, 8, fullRect);
                GLES20.glUniform1f(filter.x1Loc, x1);
                GLES20.glUniform1f(filter.y1Loc, y1);
                GLES20.glUniform1f(filter.x2Loc, x2);
                GLES20.glUniform1f(filter.y2Loc, y2);
                GLES20.glUniform1f(filter.blurSizeLoc, 3.0F);
                GLES20.glUniform1fv(filter.offsetsLoc, filter.offsets.length, filter.offsets, 0);
                GLES20.glUniform1fv(filter.weightsLoc, filter.weights.length, filter.weights, 0);
                GLES20.glUniform2fv(filter.directionLoc, 1, filter.verticalDirection, 0);
                GLES20.glUniform2fv(filter.resolutionLoc, 1, filter.resolution, 0);
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glBindTexture(3553, 0);
                GLES20.glUseProgram(0);
            }

        }

        // Final pass: back to the default framebuffer at full surface size. Texture 0 is drawn
        // with the pass-through copy program.
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glBindFramebuffer(36160, 0);

        GLES20.glUseProgram(this.copyProgram);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.fboTextureIds[0]);
        GLES20.glUniform1i(this.copySamplerLoc, 0);

        GLES20.glEnableVertexAttribArray(this.copyTextureAttr);

        GLES20.glVertexAttribPointer(this.copyTextureAttr, 2, 5126, false, 8,
                this.textureBuffer);

        GLES20.glEnableVertexAttribArray(this.copyPositionAttr);

        // Uses the same quad as the first pass, so the second vertical flip restores the image
        // orientation.
        GLES20.glVertexAttribPointer(this.copyPositionAttr, 2, 5126, false, 8,
                this.vertexBuffer);

        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glUseProgram(0);
    }

    @Override
    public final void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // Only marks the frame and wakes the GL thread; onDrawFrame does the latching.
        this.frameAvailable = true;
        this.surfaceView.requestRender();
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
        // Stored before reallocating so the viewport, the overlay normalisation and the texture
        // sizes all use the new dimensions.
        this.width = width;
        this.height = height;
        allocateTextures(width, height);
        if (this.blurFilter != null) {
            BlurFilter blurFilter = this.blurFilter;
            blurFilter.width = width;
            blurFilter.height = height;
            // resolution converts tap offsets from pixels to texture units, so it must follow the
            // new size.
            blurFilter.resolution[0] = (float) width;
            blurFilter.resolution[1] = (float) height;
        }

    }

    @Override
    public final void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        // Reset whenever a new GL context is created.
        Matrix.setIdentityM(this.viewportMatrix, 0);
        // Must come before the SurfaceTexture is built, because it generates textureIds[0].
        this.loadShader();

        // allocate surface texture & set on frame available listener
        if (this.surfaceTexture != null) this.surfaceTexture.release();
        // Any previous SurfaceTexture is released first. The new one feeds the external texture
        // just created in this context.
        this.surfaceTexture = new SurfaceTexture(textureIds[0]);
        this.surfaceTexture.setOnFrameAvailableListener(this);
        FrameListener currentListener = this.listener;
        if (currentListener != null) {
            SurfaceTexture currentTexture = this.surfaceTexture;
            if (currentTexture == null) MediaUtils2.throwUninitializedProperty("surfaceTexture");

            FrameListenerImpl listenerImpl = (FrameListenerImpl) currentListener;
            // hand the new texture over on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            SurfaceTarget target = (SurfaceTarget) listenerImpl.target;
            // The listener's target gets the new texture through a task posted to the main looper,
            // not on the GL thread.
            handler.post(new DispatchTask(15, target, currentTexture));
        }

        synchronized (this) {
            // Cleared under the same lock onDrawFrame uses, so draws wait for a frame from the new
            // texture.
            this.frameAvailable = false;
        }
    }
}
