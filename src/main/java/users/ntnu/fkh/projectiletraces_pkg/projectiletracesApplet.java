/*
 * Registers resource search paths, builds the projectiletraces model with or without a parent
 * frame, keeps its simulation and view, and passes reset, initialize and stop calls on to the
 * model.
 */
package users.ntnu.fkh.projectiletraces_pkg;

import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class projectiletracesApplet extends org.colos.ejs.library.LauncherApplet {
	static { OSPRuntime.loadTranslatorTool = false; OSPRuntime.loadDataTool = false; OSPRuntime.loadFourierTool = false; OSPRuntime.loadExportTool = false; }

	public void init() {
		super.init();
		ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/");
		ResourceLoader.addSearchPath(this.getCodeBase()+"users/ntnu/fkh/");
		ResourceLoader.addSearchPath("users/ntnu/fkh/");
		// With a parent frame, the model is built with drawingFrame as its start view and that
		// frame as parent. Otherwise both are null.
		if (getParentFrame()!=null) {
			_model = new projectiletraces("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		else {
			_model = new projectiletraces(null,null,getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		// Both branches above set _simulation, so it is never null here.
		_simulation.initEmersion();
	}

	public void _reset() {
		_model._reset();
	}
	public void _initialize() {
		_model._initialize();
	}
	/**
	 * When the applet stops, shutdown is handed to the model's _onExit.
	 */
	public void stop() {
		_model._onExit();
	}

}
