/*
 * Turns libGDX pointer events into hover selection and command dispatch for one registry layer.
 * Screen points are unprojected through the camera from setCamera, so setCamera must be called
 * before any mouse or touch event. mouseMoved marks the first element under the pointer as
 * selected. touchUp calls findElementAt, which picks the last visible element under the point and
 * runs the Command registered for its name, or the one under "-". registerCommands must run before
 * a touch lands on an element, since findElementAt reads the handler map.
 */
package com.a.a.scene;

import com.engine.core.GameContext;
import com.a.a.scene.element.Cell;
import com.a.a.scene.element.Element;
import com.a.a.scene.element.NamedElement;
import com.a.a.scene.element.Typed;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public abstract class TouchController extends InputAdapter {
  
  protected com.badlogic.gdx.graphics.Camera camera;
  
  protected int pressX=-1;
  protected int pressY=-1;
  
  protected Vector3 pointer = new Vector3();

  protected GameContext game;
  protected int layer;

  
  public TouchController(GameContext game) {
    this.game = game;
  }
  
  private void reset() {
    
  }
  
  public void setCamera(com.badlogic.gdx.graphics.Camera camera){
    this.camera = camera;
  }
  
  protected HashMap<String, Command> handlers;
  
  /**
   * Builds a fresh map each call, so earlier registrations are dropped; two commands with the same
   * id leave only the later one.
   */
  protected void registerCommands(Command... commands) {
    handlers = new HashMap<String, Command>();
    for (Command c : commands) {
      handlers.put(c.getId(), c);
    }
    
  }
  
  int lastX, lastY;
  NamedElement selected;
  
  @Override
  public boolean mouseMoved(int screenX, int screenY) {
    camera.unproject(pointer.set(screenX, screenY,0));
    int x = (int) pointer.x;
    int y = (int) pointer.y;
    // The hit test only reruns once the pointer has moved more than 6 world units in Manhattan
    // distance from the last tested point, e.g. (100,100) to (104,103) is 7, so it reruns.
    if (Math.abs(x - lastX) + Math.abs(y - lastY) > 6) {
      lastX = x;
      lastY = y;
      NamedElement node = null;
      Array<Element> nodes = game.getRegistry().getActions(layer);
      // Takes the first element in registry order whose bounds, edges included, contain the point;
      // unlike findElementAt this does not check visibility.
      for (Typed t : nodes){
        NamedElement current = (NamedElement)t;
        if (lastX < current.x || lastX > (current.x+current.width) || lastY < current.y || lastY > (current.y + current.height)){
          continue;
        } else {
          node = current;
          break;
        }
      }
            
      // The old selection is cleared every time the test reruns, so moving onto empty space leaves
      // nothing selected.
      if (selected != null){
        selected.selected = false;
        selected = null;
      }
      if (node != null) {
        node.selected = true;
        selected = node;
      }
    }
    return true;
  }
  
  /**
   * Touch-down is not consumed; all handling happens on release.
   */
  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    return false;
  }
  
  protected NamedElement findElementAt(int screenX, int screenY) {
    boolean locked = false, hit = false;

    if (game.getSequencer().isRunning()) {
      for (Typed element : game.getRegistry().getActions(5)) {
        Cell n = (Cell)element;
        // any cell locks input; a visible, inactive cell must contain the point
        locked = true;
        if (!n.enabled && n.visible) {
          if (screenX > n.areaX && screenX < (n.areaX + n.areaWidth) && screenY > n.areaY && screenY < (n.areaY + n.areaHeight)) {
            hit = true;
          } else {
            return null;
          }
        }
      }
      // Enabled or hidden cells set locked but never hit, so if only such cells exist the touch is
      // refused; with no cells at all locked stays false and the touch goes through.
      if (locked && !hit) {
        return null;
      }
    }
    Array<Element> nodes = game.getRegistry().getActions(layer);
    NamedElement handling = null;
    // Walks the list backwards so later elements win over earlier ones where bounds overlap.
    for (int i = nodes.size - 1; i >= 0; i--) {
      NamedElement element = (NamedElement)nodes.get(i);
      if (element.visible && screenX >= element.x && screenX <= (element.x + element.width) && screenY >= element.y && screenY <= (element.y + element.height)) {
        Command cmd = handlers.get(element.getName());
        // With neither a name handler nor a "-" handler, the element is still returned as handled
        // but nothing runs.
        if (cmd == null) {
          cmd = handlers.get("-");
        } 
        if (cmd != null) {
          // Any running sequence is cancelled before the command is applied.
          game.getSequencer().cancel();
          reset();
          cmd.applyTo(element);
        }
        handling = element;
        break;
      }
    }
    return handling;
  }
  
  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    camera.unproject(this.pointer.set(screenX, screenY,0));
    boolean handling = false;
    // Hit testing uses unprojected world coordinates truncated to ints, matching the int element
    // bounds.
    if (findElementAt((int)this.pointer.x,(int)this.pointer.y) != null) {
      handling = true;
    }
    if (!handling) {
      // Button 1 is libGDX's right button, so only a right-click on empty space is reported to the
      // log.
      if (button == 1) {
        game.getLog().onEmptyClick();
      }
    }
    return handling;
  }
  
  public void setLayer(int layer) {
    this.layer = layer;
  }

}
