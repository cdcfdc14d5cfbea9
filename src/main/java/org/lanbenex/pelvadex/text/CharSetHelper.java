/*
 * Finds where a string first leaves Latin-script letters and the 0x20–0x7F range, returning that
 * index or -1 when every character passes.
 */
package org.lanbenex.pelvadex.text;

public class CharSetHelper {

	public static int checkString60LatinType(String latinString) {
		int pos;
		String[] pieces = latinString.split("[^\\p{IsLatin}\\x20-\\x7F]");
		if(pieces.length==0){
			pos = 0;
		}else{
		  String firstPiece = pieces[0];
		  int len = firstPiece.length();
		  if (len == latinString.length()){
			  pos = -1;
		  }else{
			  pos = len;
		  }
		}
		return pos;
	}
	
}
