/*
 * Base for commands that TouchController keys by id; the constructor stores the game context and
 * creates an actor group from it, and subclasses act on the element given to applyTo.
 */
package com.a.a.scene;

import com.engine.core.ActorGroup;
import com.engine.core.GameContext;
import com.a.a.scene.element.NamedElement;

public abstract class Command {

  protected ActorGroup sounds;
  protected GameContext game;
  
  public Command(String id, GameContext game) {
    this.id = id;
    sounds = game.createActorGroup();
    this.game = game;
  }
  
  public abstract void applyTo(NamedElement e);

  private String id;

  /**
   * Getter of the property <tt>id</tt>
   *
   * @return Returns the id.
   */
  public String getId() {
    return id;
  }

 
}
