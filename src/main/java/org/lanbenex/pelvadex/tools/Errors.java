/*
 * List of field errors; getFirstMessage gives the first error's message, or an empty string when
 * the list is empty.
 */
package org.lanbenex.pelvadex.tools;

import java.util.ArrayList;

public class Errors<F> extends ArrayList<Error<F>> {

	private static final long serialVersionUID = 1L;

	public boolean hasErrors(){
		if(size() > 0){
			return true;
		}
		return false;
	}
	
	public String getFirstMessage() {
		String first = "";
		if(hasErrors()){
			first = get(0).getDefaultMessage();
		}
		return first;
	}

}
