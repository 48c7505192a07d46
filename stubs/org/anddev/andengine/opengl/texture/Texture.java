// Stand-in for the 2D engine's Texture: nothing is uploaded, the regions keep their own sizes.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
