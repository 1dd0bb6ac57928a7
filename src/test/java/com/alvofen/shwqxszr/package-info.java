/** Every test and the start draw real pixels; robolectric.properties gives the 800x480 screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.alvofen.shwqxszr;

import org.robolectric.annotation.GraphicsMode;
