/*
 * Splits a Groovy call's argument array into a leading named-argument map, a trailing closure and
 * the positional values between them.
 */
package css.loader;

import groovy.lang.Closure;

import java.util.LinkedHashMap;
import java.util.List;

import net.model3.collections.ListX;

public class ClosureParameters {
	List<Object> _positional=ListX.create();
	LinkedHashMap<String, Object> _named=new LinkedHashMap<String, Object>();
	Closure _closure;
	
	public ClosureParameters(Object[] parameters) {
		if(parameters.length>0){
			int pos=0;
			if(parameters[0] instanceof LinkedHashMap){
				_named=(LinkedHashMap)parameters[0];
				pos++;
			}
			// Example: (map, "x", 5, closure) gives the map as named, positional ["x", 5] and the
			// closure; an empty array leaves all three at their defaults.
			if(parameters[parameters.length-1] instanceof Closure){
				_closure=(Closure)parameters[parameters.length-1];
			}
			int lastPos=parameters.length-1;
			if(_closure!=null){
				lastPos--;
			}
			for(int i=pos; i<=lastPos; i++){
				_positional.add(parameters[i]);
			}
		}
	}

	public List<Object> getPositional() {
		return _positional;
	}
	public LinkedHashMap<String, Object> getNamed() {
		return _named;
	}
	public Closure getClosure() {
		return _closure;
	}
	
}
