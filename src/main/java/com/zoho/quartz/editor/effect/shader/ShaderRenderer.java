/*
 * Lets callers add or remove shaders and ask for a fresh render.
 */
package com.zoho.quartz.editor.effect.shader;

public interface ShaderRenderer {
    void requestRender();
    void addShader(Shader shader);
    void removeShader(Shader shader);
}
