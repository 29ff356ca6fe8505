/*
 * Serves EmsManager_I by passing every operation unchanged to _impl with the same arguments and
 * returning its result, so the behaviour lives entirely in the EmsManager_IOperations
 * implementation it holds.
 */
package com.zaldatro.nms.nbi;

/**
 * Skeleton that hands each operation on to an EmsManager_IOperations implementation, or is
 * subclassed by one (nbi.impl.EmsManager_IImpl).
 */
public class EmsManager_I_Tie extends _EmsManager_IImplBase
{
  /**
   * Target of every forwarded call.
   */
  private EmsManager_IOperations _impl;

  /**
   * Leaves _impl null, so the methods here throw NullPointerException unless a subclass overrides
   * them.
   */
  public EmsManager_I_Tie ()
  {
  }

  /**
   * Every later operation goes to the given implementation.
   */
  public EmsManager_I_Tie (EmsManager_IOperations impl)
  {
    this._impl = impl;
  }

  public Ems_T getEms ()
  {
    return this._impl.getEms ();
  }

  public Equipment_T getEquipment (String ipAddress)
  {
    return this._impl.getEquipment (ipAddress);
  }

  public Equipment_T[] getEquipments ()
  {
    return this._impl.getEquipments ();
  }

  public Card_T[] getCards (String ipAddress)
  {
    return this._impl.getCards (ipAddress);
  }

  public Parameter_T[] getCardParameters (CardIndex_T index)
  {
    return this._impl.getCardParameters (index);
  }

  public boolean setCardParameters (CardIndex_T index, SetParameter_T[] parameters)
  {
    return this._impl.setCardParameters (index, parameters);
  }

  public void ping ()
  {
    this._impl.ping ();
  }

} // class EmsManager_I_Tie
