/*
 * libGDX orthographic camera made usable as a scene node, with type code 0.
 */
package com.a.a.scene.element;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class SceneCamera extends OrthographicCamera implements Typed {

  public SceneCamera() {
    super();
   }

  @Override
  public int getType() {
    return 0;
  }
  

}
