/*
 * A stylesheet holds top-level styles and applies them to component trees. applyTo records the
 * root as an application point, tags it with this stylesheet as a client property, and walks its
 * subtree offering each JComponent to every style. A shared container listener on each visited
 * component keeps later additions and removals in step. resetStyles swaps the style list and
 * reapplies it from each remembered root.
 */
package css.impl;

import css.Style;
import css.Stylesheet;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;

import net.model3.collections.ListX;
import net.model3.collections.SetX;
import net.model3.lang.Visitor;
import net.model3.swing.GuiHelper;

public class StylesheetImpl implements Stylesheet{
	List<Style> _styles=new ArrayList<Style>();
	StylesheetContainerListener _containerListener=new StylesheetContainerListener();
	/**
	 * Weak set of the roots passed to applyTo; values are always null.
	 */
	Map<JComponent, Void> _applicationPoints=new WeakHashMap<JComponent, Void>();
	public void addStyle(StyleImpl style){
		_styles.add(style);
		style.setStylesheet(this);
	}
	public void applyTo(Component component) {
		if(component instanceof JComponent){
			((JComponent)component).putClientProperty(Stylesheet.class, this);
			_applicationPoints.put((JComponent)component, null);
			attach((JComponent)component);
		}
	}
	
	/**
	 * Calling attach on each visited child carries the walk down the whole subtree, each parent
	 * handled before its children.
	 */
	private void attach(JComponent component) {
		attachSingleComponent(component);
		
		visitDirectDescendants(component, new Visitor<JComponent>(){
			
			@Override
			public void visit(JComponent child) {
				attach(child);
			}
		});
	}
	private void detach(JComponent component) {
		detachSingleComponent(component);
		
		visitDirectDescendants(component, new Visitor<JComponent>(){
			
			@Override
			public void visit(JComponent child) {
				detach(child);
			}
		});
	}
	private void detachSingleComponent(JComponent component) {
		if(component instanceof Container ){
			component.removeContainerListener(_containerListener);
		}

		for(Style style:_styles){
			style.detach(component);
		}

	}
	private void attachSingleComponent(JComponent component) {
		if(component instanceof Container ){
			// Removing before adding keeps a single listener registration when a component is
			// reached again, as happens when resetStyles reattaches from the roots.
			component.removeContainerListener(_containerListener);
			component.addContainerListener(_containerListener);
		}

		for(Style style:_styles){
			style.attach(component);					
		}
	}
	class StylesheetContainerListener implements ContainerListener{

		@Override public void componentAdded(ContainerEvent e) {
			if(e.getChild() instanceof JComponent){
				attach((JComponent)e.getChild());
			}
		}
		@Override public void componentRemoved(ContainerEvent e) {
			if(e.getChild() instanceof JComponent){
				detach((JComponent)e.getChild());
			}
		}
	}
	public List<Style> getStyles() {
		return ListX.create(_styles);
	}
	/**
	 * Old styles detach from every component they hold before the list is replaced; the given list
	 * is then used as is and attached afresh from each application point.
	 */
	public void resetStyles(List<Style> styles) {
		for(Style style:_styles){
			style.detachAll();
		}
		_styles=styles;
		for(JComponent ap:_applicationPoints.keySet()){
			attach(ap);
		}
	}
	public Set<JComponent> getApplicationPoints() {
		return SetX.create(_applicationPoints.keySet());
	}

	void visitDirectDescendants(JComponent parent,
			Visitor<JComponent> processor) {
		GuiHelper.visitDirectDescendantsOnly(parent, processor);
	}

	/**
	 * Unlike addStyle, this does not set the new style's stylesheet.
	 */
	public StyleImpl createStyle() {
		StyleImpl result=new StyleImpl();
		_styles.add(result);
		return result;
	}

}
