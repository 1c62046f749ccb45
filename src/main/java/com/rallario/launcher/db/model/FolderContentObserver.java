/*
 * Observer told when an item is added to or removed from a folder, or when all contents reset.
 */
package com.rallario.launcher.db.model;

public abstract interface FolderContentObserver<T extends IFolderActor>
{
  public abstract void onItemAdded(T folder);

  public abstract void onItemRemoved(T folder);

  public abstract void onContentReset();
}
