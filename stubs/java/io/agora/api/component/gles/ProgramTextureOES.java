// Stand-in for the OES texture renderer of Agora's API-Example "lib-component" (io.agora.api.component.gles.ProgramTextureOES): a renderer, so it draws nothing.
package io.agora.api.component.gles;

public class ProgramTextureOES {
    private boolean released;

    /** A plain stand-in: the frame is accepted, no GL program runs. */
    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix) {
    }

    public void release() {
        released = true;
    }
}
