/*
 * Holds one agent's batch of performance-monitoring parameters and converts each parameter to and
 * from a bracketed, colon-separated text record. formatDataValues writes the record that
 * parseDataValues reads back. On parsing, sn and timeStamp are filled only for G.821 types, and
 * other types keep "none".
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;

import java.util.Vector;

public class DbDataPmParameter
{
	public int agentDbId;
	public String time;
	public Vector<PmParameter> pmParameters;
	
	public int type;
	public int errCode;
	
	public static class PmParameter
	{
		public byte rack;
		public byte slot;
		public byte side;
		public short modelId;
		public short type;
		public byte index;
		public String value = "";
		
		// only for G.821
		public String sn = "none";
		public String timeStamp = "none";
		
		
		@Override
		public String toString()
		{
			return rack+":"+slot+":"+side+":"+modelId+":"+NMSPmParameterImpl.getTypeName(type)
					+":"+index+":"+value;
		}
	}
	
	
	@Override
	public String toString()
	{
		return agentDbId + "," + time + ",parameters size:"+pmParameters.size();
	}
	
	/**
	 * Emits nine fields with type as its raw number, unlike toString. For example, rack 1, slot 2,
	 * side 0, model 5, type 3, index 1 and value 12 give "[1:2:0:5:3:1:12:none:none]".
	 */
	public static String formatDataValues(PmParameter parameter){
		return "[" + parameter.rack + ":" + parameter.slot 
				+ ":" + parameter.side  + ":" + parameter.modelId 
				+ ":" + parameter.type + ":" + parameter.index 
				+ ":" + parameter.value
				+ ":" + parameter.sn
				+ ":"+ parameter.timeStamp + "]"; 
	}
	
	public Vector<PmParameter> parseDataValues(String values){
		Vector<PmParameter> vtParameters = new Vector<PmParameter>();
		if(values == null || values.length() == 0)
		{
			return vtParameters;
		}
		
		try{
			// Each record still begins with "[", which substring(1) drops below. split discards
			// trailing empty strings, so the final "]" adds no empty record.
			String[] records = values.split("]");
			PmParameter param;
			String[] elements;
			
			for(String record : records)
			{
				elements = record.substring(1).split(":");
                // Skips records with fewer than the nine fields that formatDataValues writes, so
                // they are dropped rather than failing.
                if(elements.length < 9)
                {
                	continue;
                }
                
                param = new PmParameter();
                param.rack = Byte.parseByte(elements[0]);
                param.slot = Byte.parseByte(elements[1]);
                param.side = Byte.parseByte(elements[2]);
                param.modelId = Short.parseShort(elements[3]);
                param.type = Short.parseShort(elements[4]);
                param.index = Byte.parseByte(elements[5]);
                param.value = elements[6];
                if(NMSPmParameterImpl.isTypeG821(param.type))
				{
					param.sn = elements[7];
					// the timestamp itself contains ':', so rejoin the remaining elements
					param.timeStamp = "";
					// For example, the elements "12", "30" and "05" become "12:30:05:" here, and
					// the trailing colon is cut on the next step.
					for(int k = 8; k < elements.length; k++)
					{
						param.timeStamp += elements[k] + ":";
					}
					param.timeStamp = param.timeStamp.substring(0, param.timeStamp.lastIndexOf(":")); // without ":" last
				}
				
				vtParameters.add(param);
			}
		}
		catch (Exception e)
		{
			// A parse error such as a non-numeric rack ends the loop, and the records already
			// added are still returned.
			e.printStackTrace();
		}
		return vtParameters;
	}
}
