// Stand-in for AndEngine: the view fills the surface.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
