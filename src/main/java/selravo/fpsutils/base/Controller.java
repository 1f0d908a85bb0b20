package selravo.fpsutils.base;

import selravo.fpsutils.gui.GUIPushButton;
import selravo.fpsutils.reporter.ReportingUnit;

/**
 * Base for controllers driven by a GUI push button, optionally tied to a parent reporting unit.
 */
public abstract class Controller {

    // the GUI switch that lets us press and use this controller
    protected GUIPushButton button = null;
    // the parent ReportingUnit that the Controller refers to
    protected ReportingUnit parent = null;

    /**
     * Leaves the button null, so nothing is registered for call backs until setButton and
     * registration happen elsewhere.
     */
    public Controller(){};

    /**
     * The button must not be null, since it is used right away.
     */
    public Controller( GUIPushButton button ){
        this.button = button;
        // register the controller in the button, needed for call backs
        this.button.addController(this);
    }


    public Controller( GUIPushButton button, ReportingUnit parent ){
        this.button = button;
        this.parent = parent;
        // register the controller in the button, needed for call backs
        this.button.addController(this);
    }

    public abstract void activate();
    public abstract void deactivate();

    public abstract void update( String newValue );
    public abstract void update( int newValue );

    public GUIPushButton getButton() {
        return button;
    }

    /**
     * Changing the button here does not register this controller with the new button.
     */
    public void setButton(GUIPushButton button) {
        this.button = button;
    }

    public ReportingUnit getParent() {
        return parent;
    }

    public void setParent(ReportingUnit parent) {
        this.parent = parent;
    }

}
