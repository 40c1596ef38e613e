/*
 * Loads a stylesheet written as a Groovy script. The constructor fills one shared binding with DSL
 * closures: block functions that create styles and run their bodies, and helpers that build
 * selectors, triggers, animation and property-binding values. Running a block makes a new style
 * current, sets it as the body's delegate, and lets the binding turn assignments in the body into
 * entries of that style's value map. parse creates the stylesheet that top-level blocks add to, so
 * scripts must run through it.
 */
package css.loader;

import css.Selector;
import css.animate.AnimationDefinition;
import css.impl.StyleImpl;
import css.impl.StylesheetImpl;
import css.selectors.ChildSelector;
import css.selectors.ComponentNameSelector;
import css.selectors.JavaClassSelector;
import css.selectors.StyleClassSelector;
import css.selectors.TrueSelector;
import css.triggers.AbstractTrigger;
import css.triggers.FocusTrigger;
import css.triggers.MouseButtonTrigger;
import css.triggers.MouseOverTrigger;
import css.triggers.PropertyChangeTrigger;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.GroovyObjectSupport;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.model3.logging.Logger;
import net.model3.logging.LoggerHelper;
import net.model3.net.UrlX;
import net.model3.newfile.File;

public class StylesheetParser extends GroovyObjectSupport{
	final Logger logger = LoggerHelper.getLogger();
  /**
   * Style whose block is running; null outside any block, when assignments become ordinary binding
   * variables.
   */
  StyleImpl _currentStyle;
  StylesheetImpl _stylesheetBeingLoaded;
  LoaderBinding _binding=new LoaderBinding();
  /**
   * Cleared while the constructor registers the DSL so that its own setup is not logged.
   */
  boolean _logAccess=true;
  
  public StylesheetParser(){
  	_logAccess=false;
  	// Positional arguments form the attach selector and named-argument values the activate
  	// selector; inside another block the new style becomes a sub-style.
  	_binding.setVariable("s", new Closure(this){ 
  		public Object doCall(Object[] parameters){
  			StyleParameters p=new StyleParameters(parameters);
  			runStyleValuesClosure(p.getClosure(), p.createPositionalSelector(), p.createNamedParmsSelector(), false);
  			return null;
  		}
  	});
  	_binding.copyVariable("s", "select");
  	// Same as s, except that nested inside a block it creates a descendant style.
  	_binding.setVariable("ch", new Closure(this){ 
  		public Object doCall(Object[] parameters){
  			StyleParameters p=new StyleParameters(parameters);
  			runStyleValuesClosure(p.getClosure(), p.createPositionalSelector(), p.createNamedParmsSelector(), true);
  			return null;
  		}
  	});
  	_binding.copyVariable("ch", "child");
  	
  	// Without a closure the positional selectors widen the current style's attach condition, so an
  	// enclosing block is required; with a closure a sub-style is made that attaches everywhere and
  	// activates on the positional selectors.
  	_binding.setVariable("a", new Closure(this){ 
  		public Object doCall(Object[] parameters){
  			StyleParameters p=new StyleParameters(parameters);
  			if(p.getClosure()==null){
  				_currentStyle.addAttach(p.createPositionalSelector());
  			}else{
  				runStyleValuesClosure(p.getClosure(), TrueSelector.get(), p.createPositionalSelector(), false);
  			}
  			return null;
  		}
  	});
  	_binding.copyVariable("a", "activate");
  	// The first positional argument is the target value and must be present; a named over argument
  	// must be a String.
  	_binding.setVariable("anim", new Closure(this){ 
  		public Object doCall(Object[] parameters){
  			ClosureParameters p=new ClosureParameters(parameters);
  			AnimationDefinition result=new AnimationDefinition();
  			result.setTargetValue(p.getPositional().get(0));
  			if(p.getNamed().containsKey("over")){
  				result.setOver((String)p.getNamed().get("over"));
  			}
  			return result;
  		}
  	});
  	_binding.copyVariable("anim", "animate");
  	_binding.setVariable("bind", new Closure(this){ 
  		public Object doCall(Object[] parameters){
  			ClosureParameters p=new ClosureParameters(parameters);
  			PropertyChangeTrigger result=new PropertyChangeTrigger();
  			// Each positional argument's string form becomes a watched property name.
  			for(Object property:p.getPositional()){
  				result.addProperty(property.toString());
  			}
  			return result;
  		}
  	});
  	_binding.setVariable("styleClass", new Closure(this){ 
  		public Object doCall(String styleClassName){
  			return new StyleClassSelector(styleClassName);
  		}
  	});
  	_binding.setVariable("javaClass", new Closure(this){ 
  		public Object doCall(Class<?> c){
  			return new JavaClassSelector(c);
  		}
  	});
  	_binding.setVariable("childOf", new Closure(this){ 
  		public Object doCall(Selector parent){
  			return new ChildSelector(parent, false);
  		}
  	});
  	_binding.setVariable("directDescendantOf", new Closure(this){ 
  		public Object doCall(Selector parent){
  			return new ChildSelector(parent, true);
  		}
  	});
  	_binding.setVariable("name", new Closure(this){ 
  		public Object doCall(String name){
  			return new ComponentNameSelector(name);
  		}
  	});
  	
  	_binding.setVariable("mouseOver", new Closure(this){ 
  		public Object doCall(){
  			return new MouseOverTrigger(AbstractTrigger.ActivationCondition.ActivateOnTrue);
  		}
  	});
  	_binding.setVariable("mouseOut", new Closure(this){ 
  		public Object doCall(){
  			return new MouseOverTrigger(AbstractTrigger.ActivationCondition.ActivateOnFalse);
  		}
  	});
  	_binding.setVariable("mouseDown", new Closure(this){ 
  		public Object doCall(){
  			return new MouseButtonTrigger(AbstractTrigger.ActivationCondition.ActivateOnTrue);
  		}
  	});
  	_binding.setVariable("mouseUp", new Closure(this){ 
  		public Object doCall(){
  			return new MouseButtonTrigger(AbstractTrigger.ActivationCondition.ActivateOnFalse);
  		}
  	});
  	_binding.setVariable("onFocus", new Closure(this){ 
  		public Object doCall(){
  			return new FocusTrigger(AbstractTrigger.ActivationCondition.ActivateOnTrue);
  		}
  	});
  	_binding.setVariable("onBlur", new Closure(this){ 
  		public Object doCall(){
  			return new FocusTrigger(AbstractTrigger.ActivationCondition.ActivateOnFalse);
  		}
  	});
  	
  	_logAccess=true;
  }
  /**
   * Top-level blocks become styles of the stylesheet being loaded; nested ones hang off the
   * enclosing style, whose attach passes components on to its sub-styles. Example: s("a"){
   * s("b"){} } gives one stylesheet style holding one sub-style.
   */
  void runStyleValuesClosure(Closure closure, 
  		Selector attachSelector, 
  		Selector activateSelector, boolean isChild){
  	StyleImpl previousStyle=_currentStyle;
  	if(previousStyle==null){
  		_currentStyle=_stylesheetBeingLoaded.createStyle();
  	}else{
  		if(isChild){
  			_currentStyle=previousStyle.createDescendantStyle();
  		}else{
  			_currentStyle=previousStyle.createSubStyle();
  		}
  	}
  	_currentStyle.setAttach(attachSelector);
  	_currentStyle.setActivate(activateSelector);
  	// With the style as delegate, names the body's owner cannot resolve fall through to the style
  	// under Groovy's default resolve strategy.
  	closure.setDelegate(_currentStyle);
  	try{
  		closure.run();
  	}finally{
  		// Restoring the previous style lets sibling blocks after this one nest under the same
  		// parent, and a block that throws leaves no stale style for the next parse.
  		_currentStyle=previousStyle;
  	}
  }
  @Override public Object invokeMethod(String name, Object args){
  	if(_logAccess){
  		logger.debug("invokeMethod(\""+name+"\","+args+")");
  	}
  	return super.invokeMethod(name, args);
  }
  @Override public void setProperty(String property, Object newValue){
  	if(_logAccess){
  		logger.debug("setProperty(\""+property+"\","+newValue+")");
  	}
  	super.setProperty(property, newValue);
  }
	public StylesheetImpl parse(File file) {
		try {
			// Each parse starts a fresh stylesheet but reuses the same binding, so top-level
			// variables assigned by one script stay visible to later ones.
			_stylesheetBeingLoaded=new StylesheetImpl();
			GroovyShell shell= new GroovyShell(_binding);
			Script script=shell.parse(file.asFile());
			script.run();
			return _stylesheetBeingLoaded;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	public StylesheetImpl parse(UrlX url) {
		_stylesheetBeingLoaded=new StylesheetImpl();
		GroovyShell shell= new GroovyShell(_binding);
		
		// The URL's content is read fully as bytes and decoded as UTF-8 before parsing.
		Script script=shell.parse(new InputStreamReader(new ByteArrayInputStream(url.getContentAsBytes()), StandardCharsets.UTF_8));
		script.run();
		return _stylesheetBeingLoaded;
	}
	class LoaderBinding extends Binding{
		private final Logger logger = LoggerHelper.getLogger();
		
	  @Override
	  public Object getProperty(String name) {
	  	if(_logAccess){
	  		logger.trace("getProperty(\""+name+"\")");
	  	}
	    return super.getProperty(name);
	  }

	  @Override public Object getVariable(String name) {
	  	if(_logAccess){
	  		logger.trace("getVariable(\""+name+"\")");
	  	}
	    return super.getVariable(name);
	  }
	  
	  // inside a style block, assignments become values of the current style
	  @Override
	  public void setVariable(String name, Object newValue) {
	  	if(_logAccess){
	  		logger.trace("setVariable(\""+name+"\","+newValue+")");
	  	}
	  	// During the constructor and at script top level no style is current, so the value becomes
	  	// a plain binding variable; this is how the DSL functions and their aliases are stored.
	  	if(_currentStyle!=null){
	  		Object value=newValue;
	  		if(value instanceof ValueToStylePropertyBinder){
	  			// A binder is replaced by what it returns for this style and property name, and
	  			// that result is what gets stored.
	  			value=((ValueToStylePropertyBinder)value).resolveToStyleProperty(_currentStyle, name);
	  		}
	  		_currentStyle.getValues().put(name, value);
	  	}else{
	  		super.setVariable(name, newValue);
	  	}
	  }
	  @Override
	  public void setProperty(String name, Object newValue) {
	  	if(_logAccess){
	  		logger.trace("setProperty(\""+name+"\","+newValue+")");
	  	}
	  	super.setProperty(name, newValue);
	  }
	  /**
	   * Makes an alias: the second name gets the same closure object as the first.
	   */
	  void copyVariable(String from, String to){
	  	setVariable(to, getVariable(from));
	  }
	}
	/**
	 * Parses a test stylesheet from a fixed relative path and discards the result.
	 */
	public static void main(String[] args) throws Exception{
		StylesheetParser parser=new StylesheetParser();
		parser.parse(new File("./src/test/resources/stylesheet.groovy"));
	}
}
