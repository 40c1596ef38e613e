/*
 * Sorts the arguments of a style-block call and turns them into selectors: positional values
 * become one selector, the values of named arguments another, and the closure is kept as the block
 * body.
 */
package css.loader;

import css.Selector;
import css.selectors.CompositeSelector;
import css.selectors.JavaClassSelector;
import css.selectors.StyleClassSelector;
import css.selectors.TrueSelector;

import groovy.lang.Closure;

import java.util.LinkedHashMap;
import java.util.List;

import net.model3.collections.ListX;

public class StyleParameters {
	List<Object> _positional=ListX.create();
	List<Object> _named=ListX.create();
	Closure _closure;
	public StyleParameters(Object[] args){
		for(Object arg:args){
			// When several closures are passed, the last one wins.
			if(arg instanceof Closure){
				_closure=(Closure)arg;
			}else if (arg instanceof LinkedHashMap){
				// Named keys are ignored; only values count, and a list value is spread one level.
				for(Object namedArg:((LinkedHashMap<String, Object>)arg).values()){
					if(namedArg instanceof List){
						_named.addAll((List<Object>)namedArg);
					}else{
						_named.add(namedArg);
					}
				}
			}else{
				_positional.add(arg);
			}
		}
	}
	
	public Closure getClosure() {
		return _closure;
	}
	/**
	 * Several objects make a CompositeSelector of their converted selectors, one is converted
	 * alone, and none gives TrueSelector. Example: ("big", activate: "hot") yields
	 * StyleClassSelector big as positional and StyleClassSelector hot as named.
	 */
	Selector createSelectorChain(List<Object> selectorObjects){
		if(selectorObjects.size()>1){
			CompositeSelector selector=new CompositeSelector();
			for(Object o:selectorObjects){
				selector.addSelector(createSelector(o));
			}
			return selector;
		}else if(selectorObjects.size()==1){
			return createSelector(selectorObjects.get(0));
		}else{
			return TrueSelector.get();
		}
	}
	
	/**
	 * Null maps to TrueSelector; any type not listed throws.
	 */
	Selector createSelector(Object o){
		if(o==null){
			return TrueSelector.get();
		}
		if(o instanceof Class){
			return new JavaClassSelector((Class<?>)o);
		}else if(o instanceof Selector){
			return (Selector)o;
		}else if(o instanceof String){
			return new StyleClassSelector((String)o);
		}
		throw new RuntimeException("don't know how to handle "+o.getClass());
	}

	public Selector createPositionalSelector(){
		return createSelectorChain(_positional);
	}

	public Selector createNamedParmsSelector(){
		return createSelectorChain(_named);
	}
	
	
}
