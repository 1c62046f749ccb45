package com.rallario.pagedview.effect;

/**
 * The pages are two outer faces of a cube that turns away from the viewer.
 */
public class CubeOutsideEffect extends CubeInsideEffect {

    public CubeOutsideEffect(final String name) {
        super(name, -90);
    }
}
