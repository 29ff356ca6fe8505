package com.zaldatro.nms.nbi;

/**
 * Operations of the EMS manager interface that the northbound manager (manager/ServerWorker) calls.
 */
public interface EmsManager_IOperations 
{
  /** the system information of the EMS */
  Ems_T getEms ();

  /** the device with this address; empty fields when no device has it */
  Equipment_T getEquipment (String ipAddress);

  /** every device of the EMS */
  Equipment_T[] getEquipments ();

  /** the cards of the device with this address */
  Card_T[] getCards (String ipAddress);

  /** the parameters of the card at this index */
  Parameter_T[] getCardParameters (CardIndex_T index);

  /** sets the given parameters of the card at this index; true when all were set */
  boolean setCardParameters (CardIndex_T index, SetParameter_T[] parameters);

  /** heartbeat of the client */
  void ping ();

} // interface EmsManager_IOperations
