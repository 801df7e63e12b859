/** The app's screens driven under Robolectric against the backend stand-in; real drawing, for the start's screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.evsavo.app.water;

import org.robolectric.annotation.GraphicsMode;
