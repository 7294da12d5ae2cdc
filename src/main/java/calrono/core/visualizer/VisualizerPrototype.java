/*
 * Drives a Swing debugging window for an agent. It registers itself as the debugger of the agent's
 * debug behavior, mirrors the agent's life-cycle count and a stop target as bound properties, and
 * rebuilds the belief tree when the agent reaches that target or goes to sleep. User actions from
 * the inherited form arrive through the underscore-named hooks. These hooks update a setter,
 * repaint or rebuild the tree, or queue start and stop commands on the debug behavior with
 * invokeLater. Each setter fires a property change only when its value changes. Searches walk the
 * most recently rebuilt tree model with the static searchTree and a Predicate, then list the
 * matching paths.
 */
package calrono.core.visualizer;

import java.awt.Font;
import java.awt.Graphics;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import calrono.core.Debugger;
import calrono.core.CalronoAgent;
import calrono.core.behaviors.DebugBehavior;

/**
 * Acts both as the renderer's source of display preferences and as the agent's debugger callback
 * target, and both roles read the fields that the setters below maintain.
 */
public class VisualizerPrototype
    extends VisualizerPrototypeForm
    implements SAPLTreeCellRenderer.UserPreferencies, Debugger
{
    
    /**
     * This interface represents a very simple predicate which is used by a search method to determine
     * if the searched element matches it or not.
     * The method returns <code>true</code> for elements accepted by the predicate.
     * @param <T>  The type of the elements the predicate can be invoked on.
     */
    public static interface Predicate<T>
    {
        /**
         * @return true if element is accepted by the predicate, false otherwise.         
         */
        public boolean isAcceptable(T element);
    }
    
    private static final long serialVersionUID = 4L;
    
    /**
     * Event names passed to firePropertyChange by the setters and by initComponenets; each one
     * names the field with the same stem.
     */
    public static final String aliasNamespacesPropertyName = "aliasNamespaces";
    public static final String showSettingsPropertyName = "showSettings";
    public static final String agentLifeCyclesPropertyName = "agentLifeCycles";
    public static final String waitUntilAgentLifeCyclePropertyName = "waitUntilAgentLifeCycle";
    public static final String waitingUntilAgentLifeCyclePropertyName = "waitingUntilAgentLifeCycle";
    public static final String expandableEmptyBeliefContainersPropertyName = "expandableEmptyBeliefContainers";
    public static final String showExpandedBeliefContainerIconPropertyName = "showExpandedBeliefContainerIcon";
    public static final String showExpandedBeliefContainerTextPropertyName = "showExpandedBeliefContainerText";
    
    /**
     * Supplies the life-cycle count read at startup and the prefixing used for statement elements
     * in treeNodeToN3.
     */
    private final CalronoAgent agi;
    /**
     * Used to queue controller commands with invokeLater, to produce N3 for a context, and to
     * build each new belief tree model.
     */
    private final DebugBehavior rabi;
    private final CalronoAgent.DebugController debugController;
    private final Logger logger;
    /**
     * Named after the class logger plus ".calls" and written only by logEntry and logExit.
     */
    private final Logger callsLogger;
    /**
     * Receives the trace from searchTree and from the search predicates, so search tracing can be
     * switched on apart from the other loggers.
     */
    private final Logger searchesLogger;
    /**
     * Last life-cycle count reported by notifyLiveIterationEnded, or the agent's count at
     * construction.
     */
    private long agentLifeCycles;
    /**
     * Cycle at which a pending wait ends; initMyFields sets it directly to -1, bypassing the
     * negative check in its setter.
     */
    private long waitUntilAgentLifeCycle;
    /**
     * True from the moment a wait or stop is requested until the target is reached, the agent goes
     * to sleep, or the user resumes or cancels.
     */
    private boolean waitingUntilAgentLifeCycle;
    /**
     * Model built by the latest rebuildBeliefTree; both search handlers search this model, so
     * results refer to the tree that is on screen.
     */
    private BeliefContainerTreeModel lastTreeModel;
    /**
     * One instance draws both the belief tree and the search-result list, so both show identical
     * text for a node.
     */
    private final BeliefListCellRenderer renderer;
        
    /**
     * User display settings; initUserSettings assigns the defaults, and the checkbox hooks change
     * them through the setters.
     */
    private boolean aliasNamespaces;
    private boolean showSettings;
    private boolean showExpandedBeliefContainerText;
    private boolean showExpandedBeliefContainerIcon;
    private boolean expandableEmptyBeliefContainers;
    
    
    
    public VisualizerPrototype(CalronoAgent agi, DebugBehavior rabi)
    {
        super(agi, rabi);
        
        // Runs before any field is assigned, so the message settings already apply to anything
        // shown during the rest of construction.
        initAllowedShowMessages();
        
        this.agi = agi;
        this.rabi = rabi;
        this.debugController = this.rabi.debugController;
        // From here on the controller can call notifyLiveIterationEnded and notifyGoingSleep, and
        // both of those only queue work on the Swing event thread.
        this.debugController.setDebugger(this);
        // Reads the agent's current count, so a later wait of N cycles is measured from the right
        // starting point.
        this.initMyFields(rabi.isInitialStop());
        this.logger = Logger.getLogger(this.getClass().getCanonicalName());
        this.callsLogger = Logger.getLogger(this.logger.getName()+".calls");
        this.searchesLogger = Logger.getLogger(this.logger.getName()+".searches");
        // The renderer receives this object as its UserPreferencies and queries the alias and
        // expansion settings on each paint.
        this.renderer = new BeliefListCellRenderer(this, this.agi);
        this.initUserSettings();
        // Must come last, because it rebuilds the tree through rabi, installs the renderer and
        // fires events that read every field set above.
        this.initComponenets();
    }
    
    
    /**
     * Searches depth-first and tests each node only after its subtree, returning the set of
     * accepted paths or null when nothing matches. Example: root R has child A with no match and
     * child B, which matches and has a matching child C. A returns null, C returns {C}, B adds
     * itself to give {C,B}, and a rejected R returns {C,B}.
     */
    public static Set<TreePath> searchTree(TreeModel tm, Predicate<TreePath> predicate, TreePath parent, Logger logger)
    {
        // A null logger is routed through the overload below, which creates a silent logger and
        // calls back here with it, so the recursion ends there.
        if(logger==null)
            return searchTree(tm, predicate, parent);
        
        logger.entering(VisualizerPrototype.class.getCanonicalName(), "searchTree", new Object[]{tm, predicate, parent, logger});
        
        // A null parent starts the search at the model's root, and the root is then tested like
        // every other node.
        if(parent==null)
            parent = new TreePath(tm.getRoot());
        
        logger.fine("new parent = "+parent);
        
        Set<TreePath> result = null;
                
        Set<TreePath> childResult = null;

        {
            int child_len = tm.getChildCount(parent.getLastPathComponent()),
                i;

            logger.fine(child_len+" kids to check");

            if(child_len>0)
            {   
                i=0;
            
                // Recurses into the children in order until one subtree yields a set; that set
                // then becomes the accumulator for the rest.
                while(result==null && i<child_len)
                    result = searchTree(tm, predicate, parent.pathByAddingChild(tm.getChild(parent.getLastPathComponent(), i++)), logger);
                               
                // If children remain, the first loop stopped early, so result is non-null here and
                // addAll has a target.
                while(i<child_len)
                    if((childResult=searchTree(tm, predicate, parent.pathByAddingChild(tm.getChild(parent.getLastPathComponent(), i++)), logger))!=null)
                        result.addAll(childResult);
            }
        }
                        
        // The node itself is judged after its children, so its path joins whatever set its
        // descendants produced.
        if(predicate.isAcceptable(parent))
        {
            logger.fine("I :: accepted");
            
            if(result!=null)
                result.add(parent);
            else
            {
                // No descendant matched, so the first accepted node creates the set.
                result = new HashSet<TreePath>();
                result.add(parent);
            }
        }
        else 
            logger.fine("I :: rejected");
        
        logger.exiting(VisualizerPrototype.class.getCanonicalName(), "searchTree", result);
        
        // The result is null rather than an empty set, and callers test for null to detect "no
        // results".
        return result;
    }
    
    public static Set<TreePath> searchTree(TreeModel tm, Predicate<TreePath> predicate, TreePath parent)
    {
        // Logger's constructor is protected, so an anonymous subclass is used here; its empty log
        // drops every record that entering, fine and exiting produce.
        final Logger logger = new Logger("", null)
        {
            public void log(LogRecord record) {}
        };
        
        return searchTree(tm, predicate, parent, logger);
    }

    
    //--------------------------------
    // User Preferencies
    //--------------------------------
    
    public boolean isAliasNamespaces()
    {
        return this.aliasNamespaces;
    }

    /**
     * Supplies the renderer with the component font, or with the font of its Graphics when no font
     * is set.
     */
    public Font getDisplayFont()
    {
        Font result = this.getFont();
        
        if(result==null)
        {
            Graphics graphics = this.getGraphics();
            // getGraphics returns null while the window is not displayable, and in that case this
            // method returns null.
            result = graphics!=null ? graphics.getFont() : null;
        }
        
        return result;
    }

    /**
     * Answers the renderer's preference query from the expandableEmptyBeliefContainers property.
     */
    public boolean isEmptyBeliefContainersExpandable()
    {
        return this.isExpandableEmptyBeliefContainers();
    }
    
    //-------------------------------
    // Debugger notifications
    //-------------------------------
    
    public void notifyLiveIterationEnded(final long cycle)
    {
        // The callback may arrive on any thread, so the field and component updates are posted to
        // the Swing event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                VisualizerPrototype.this.setAgentLifeCycles(cycle);

                // The test uses >= rather than ==, so a report that jumps past the target still
                // ends the wait. Example: a target of 15 and a reported cycle of 16 rebuild the
                // tree.
                if(VisualizerPrototype.this.isWaitingUntilAgentLifeCycle() && cycle>=VisualizerPrototype.this.getWaitUntilAgentLifeCycle())
                {
                    // The tree is rebuilt before the controls are re-enabled, so the user cannot
                    // act on a stale tree.
                    VisualizerPrototype.this.rebuildBeliefTree();
                    VisualizerPrototype.this.enableAgentProgressControls();
                    VisualizerPrototype.this.setWaitingUntilAgentLifeCycle(false);
                }
            }
        });
    }

    public void notifyGoingSleep()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Going to sleep ends any wait unconditionally, whether or not the target has been
                // reached.
                VisualizerPrototype.this.showMessage("agent mom", "Agent schlafen");
                VisualizerPrototype.this.enableAgentProgressControls();
                VisualizerPrototype.this.rebuildBeliefTree();
                VisualizerPrototype.this.setWaitingUntilAgentLifeCycle(false);
            }
        });
    }
    
    
    //-------------------------------
    // Bean Property Change Methods
    //-------------------------------
    
    protected void setAliasNamespaces(boolean aliasNamespaces)
    {
        // Every setter in this group follows the same pattern: read the old value through the
        // getter, then store the new value and fire only when the two differ, so repeated checkbox
        // events produce no duplicate notifications.
        boolean old = this.isAliasNamespaces();
        
        if(aliasNamespaces!=old)
        {
            this.aliasNamespaces = aliasNamespaces;        
            this.firePropertyChange(VisualizerPrototype.aliasNamespacesPropertyName, old, aliasNamespaces);
        }
    }

    protected void setShowSettings(boolean showSettings)
    {
        boolean old = this.isShowSettings();
        
        if(old!=showSettings)
        {
            this.showSettings = showSettings;
            this.firePropertyChange(VisualizerPrototype.showSettingsPropertyName, old, showSettings);
        }
    }

    /**
     * Called on every reported iteration, so listeners receive one event for each changed count.
     */
    protected void setAgentLifeCycles(long agentLifeCycles)
    {
        long old = this.getAgentLifeCycles();
        
        if(old!=agentLifeCycles)
        {
            this.agentLifeCycles = agentLifeCycles;        
            this.firePropertyChange(VisualizerPrototype.agentLifeCyclesPropertyName, old, agentLifeCycles);
        }
    }

    protected void setExpandableEmptyBeliefContainers(boolean expandableEmptyBeliefContainers)
    {
        boolean old = this.isExpandableEmptyBeliefContainers();
        
        if(old!=expandableEmptyBeliefContainers)
        {
            this.expandableEmptyBeliefContainers = expandableEmptyBeliefContainers;
            this.firePropertyChange(VisualizerPrototype.expandableEmptyBeliefContainersPropertyName, old, expandableEmptyBeliefContainers);
        }
    }

    protected void setShowExpandedBeliefContainerText(boolean showExpandedBeliefContainerText)
    {
        boolean old = this.isShowExpandedBeliefContainerText();

        if(old!=showExpandedBeliefContainerText)
        {
            this.showExpandedBeliefContainerText = showExpandedBeliefContainerText;
            this.firePropertyChange(VisualizerPrototype.showExpandedBeliefContainerTextPropertyName, old, showExpandedBeliefContainerText);
        }
    }

    protected void setShowExpandedBeliefContainerIcon(boolean showExpandedBeliefContainerIcon)
    {
        boolean old = this.isShowExpandedBeliefContainerIcon();
        
        if(old!=showExpandedBeliefContainerIcon)
        {
            this.showExpandedBeliefContainerIcon = showExpandedBeliefContainerIcon;
            this.firePropertyChange(VisualizerPrototype.showExpandedBeliefContainerIconPropertyName, old, showExpandedBeliefContainerIcon);
        }
    }

    protected void setWaitUntilAgentLifeCycle(long lifeCycle)
        throws IllegalArgumentException
    {
        // Long.signum returning -1 means the value is negative; zero is accepted as a target.
        if(Long.signum(lifeCycle)==-1)
        {
            throw new IllegalArgumentException("life cycle number has negative value");
        }
        
        long old = this.getWaitUntilAgentLifeCycle();
        
        // Setting the same target again fires no event for the target, but still switches the
        // waiting flag on.
        if(old!=lifeCycle)
        {
            this.waitUntilAgentLifeCycle = lifeCycle;
            this.firePropertyChange(VisualizerPrototype.waitUntilAgentLifeCyclePropertyName, old, lifeCycle);
        }
        // The flag is switched on after the target is stored, so any listener that reacts to the
        // waiting event already sees the new target.
        this.setWaitingUntilAgentLifeCycle(true);
    }

    protected void setWaitingUntilAgentLifeCycle(boolean waitingUntilAgentLifeCycle)
    {
        boolean old = this.isWaitingUntilAgentLifeCycle();
        
        if(old!=waitingUntilAgentLifeCycle)
        {
            this.waitingUntilAgentLifeCycle = waitingUntilAgentLifeCycle;
            this.firePropertyChange(VisualizerPrototype.waitingUntilAgentLifeCyclePropertyName, old, waitingUntilAgentLifeCycle);
        }
    }

    
    //--------------------------------
    // Bean property getters
    //--------------------------------
    
    public boolean isWaitingUntilAgentLifeCycle()
    {
        return this.waitingUntilAgentLifeCycle;
    }

    public long getWaitUntilAgentLifeCycle()
    {
        return this.waitUntilAgentLifeCycle;
    }
    
    public boolean isShowExpandedBeliefContainerIcon()
    {
        return this.showExpandedBeliefContainerIcon;
    }
    
    public boolean isShowExpandedBeliefContainerText()
    {
        return this.showExpandedBeliefContainerText;
    }
    
    public boolean isExpandableEmptyBeliefContainers()
    {
        return this.expandableEmptyBeliefContainers;
    }
    
    public boolean isShowSettings()
    {
        return this.showSettings;
    }
    
    public long getAgentLifeCycles()
    {
        return this.agentLifeCycles;
    }
    
    
    //---------------------------------------------------------------------
    // Protected Overrides of VisualizerPrototypeForm methods
    //---------------------------------------------------------------------
    
    /**
     * Called when the user toggles the corresponding checkbox in the settings panel 
     * to switch between displaying qualified names or plain RDF References (URIs)    
     * @param alias (true: qualified names ; false: plain references)
     */
    protected void alias_namespaces_changed(boolean alias)
    {
        // Only a repaint is needed, because the renderer reads isAliasNamespaces when it draws and
        // the tree's structure does not change.
        this.setAliasNamespaces(alias);        
        this.repaintBeliefTree();
    }
    
    protected void show_settings_panel_changed(boolean show)
    {
        // The panel is shown or hidden first, and the property update follows.
        this.showSettingsPanel(show);
        this.setShowSettings(show);
    }
    
    protected void wait_until_agent_life_cycle_changed(boolean wait, final int cycles)
    {
        // A negative count is rejected, while zero passes and sets the target to the current
        // cycle.
        if(cycles<0)
        {
            throw new IllegalArgumentException("lifeCycle argument is <=0");
        }
        if(wait)
        {
            // The target is an absolute cycle. Example: a current count of 10 and 5 cycles give a
            // target of 15.
            final long currentCycle = this.getAgentLifeCycles(),
                       waitUntil = currentCycle+cycles;
            
            // The controller call is queued on the debug behavior instead of being made from the
            // Swing thread.
            this.rabi.invokeLater(new Runnable()
            {
                public void run()
                {
                    VisualizerPrototype.this.rabi.debugController.stopAfter(cycles);
                }
            });
            
            // The controls stay disabled until notifyLiveIterationEnded reaches the target or
            // notifyGoingSleep runs, since both of those re-enable them.
            this.disableAgentProgressControls();
            this.setWaitUntilAgentLifeCycle(waitUntil);
        }
        else
        {
            // Unchecking only clears the waiting flag; the stored target value is kept.
            this.setWaitingUntilAgentLifeCycle(wait);
        }
    }
    
    protected void stop_agent_changed(boolean stopped)
    {
        //initiate action on agent (stop or start)
        if(stopped)
        {
            // The immediate stop is queued on the debug behavior, in the same way as stopAfter
            // above.
            this.rabi.invokeLater(new Runnable()
            {
                public void run()
                {
                    VisualizerPrototype.this.rabi.debugController.stopNow();
                }
            });
            // Setting the target to the current count also switches the waiting flag on, so the
            // next iteration report at or past that count rebuilds the tree and re-enables the
            // controls.
            this.setWaitUntilAgentLifeCycle(this.getAgentLifeCycles());
        }
        else
        {
            this.rabi.invokeLater(new Runnable()
            {
                public void run()
                {
                    VisualizerPrototype.this.rabi.debugController.start();
                }
            });
            // Resuming cancels any pending wait, so a later iteration report does not rebuild the
            // tree or touch the controls.
            this.setWaitingUntilAgentLifeCycle(false);
        }
    }

    /**
     * Called when the user toggles the corresponding checkbox in the settings panel 
     * to determine whether empty belief container are displayed as expandable or not
     * @param expandable (true: expandable ; false: non-expandable)
     */
    protected void expandable_belief_containers_changed(boolean expandable)
    {
        // As with aliasing, the renderer reads this setting when it paints, so a repaint makes the
        // change visible.
        this.setExpandableEmptyBeliefContainers(expandable);
        this.repaintBeliefTree();
    }
        
    protected void show_expanded_belief_containers_icon_changed(boolean show)
    {
        this.setShowExpandedBeliefContainerIcon(show);
        this.repaintBeliefTree();
    }
    
    protected void show_expanded_belief_containers_text_changed(boolean show)
    {
        this.setShowExpandedBeliefContainerText(show);
        this.repaintBeliefTree();
    }
    
    protected void show_in_N3_requested(Object node)
    {
        try
        {
            // A node that is not a TreeModel fails the cast, which is caught and logged below; a
            // null result from treeNodeToN3 is passed on to showN3 as it is.
            showN3( this.treeNodeToN3( (TreeModel) node ));
            this.request_focus(1);
        }
        catch(ClassCastException classCastException)
        {
            this.logger.warning("Unknown node type: "+node.getClass().getCanonicalName());
        }
        catch(IllegalArgumentException illegalArgumentException)
        {
            // treeNodeToN3 signals a selected belief with this exception, and its message tells
            // the user to choose a container instead.
            this.showMessage("Error", illegalArgumentException.getMessage(), true);
        }
    }
    
    protected void search_requested(BeliefSearchArguments arguments, BeliefSearchType search_type)
    {
        // Each search type has its own handler, and the default branch is reached only by a type
        // with no case here.
        switch(search_type)
        {
            case SimpleTextualMatch:
                this.handleSimpleTextualMatchSearch(arguments);
                break;
                
            case Advanced:
                this.handleAdvancedSearch(arguments);
                break;
                
            default:
                throw new AssertionError("Illegal program state");
        }
    }
    
    protected void search_result_selected(TreePath path)
    {
        // Brings the chosen result path into view in the belief tree.
        this.make_displayed(path);
    }
    
    
    //--------------------------------
    // Protected Methods
    //--------------------------------
    
    protected  void rebuildBeliefTree()
    {
        // A new root model is built on every rebuild and stored in lastTreeModel, so later
        // searches run against this same model.
        this.rebuildBeliefTree( this.lastTreeModel = new BeliefContainerTreeModel(null, this.rabi, "G"));
    }
    
    protected String treeNodeToN3(TreeModel node)
        throws IllegalArgumentException
    {
        // Beliefs are rejected before the container and element branches are checked.
        if(node instanceof BeliefTreeModel)
        {
            StringBuilder messageBuilder = new StringBuilder();
            
            messageBuilder.append('"').append(node).append("\" is a belief. Select a belief container to ")
                  .append("show in N3");
                        
            throw new IllegalArgumentException(messageBuilder.toString());
        }
        if(node instanceof BeliefContainerTreeModel)
        {
            BeliefContainerTreeModel bctm = (BeliefContainerTreeModel)node;
            
            // A container is turned into N3 by the debug behavior, using the container's context
            // ID.
            return this.rabi.produceN3(bctm.getContextID());
        }
        else if(node instanceof SemanticStatementElementTreeModel)
        {
            SemanticStatementElementTreeModel ssetm =
                (SemanticStatementElementTreeModel)node;
            
            // A statement element yields only its text in prefixed form, not a full N3 document.
            return this.agi.prefixResource(ssetm.toString());
        }
        else
        {
            logger.warning("Unknown tree model type: "+node+" ("+node.getClass().getCanonicalName()+")");
        }
        
        // The result is null for unrecognised model types, after a warning has been logged.
        return null;
    }
    
    
    //---------------------------------
    // Private Methods
    //----------------------------------
    
    private void initMyFields(boolean stopped)
    {
        this.agentLifeCycles = this.agi.getLifeCycleCount();
        // -1 marks that no target has been set yet; setWaitUntilAgentLifeCycle would reject this
        // value.
        this.waitUntilAgentLifeCycle = -1;
        this.waitingUntilAgentLifeCycle = false;
    }
    
    private void initUserSettings()
    {
        // These defaults are stored directly, without events; initComponenets fires the events
        // afterwards.
        this.aliasNamespaces = true;
        this.showSettings = true;
        this.showExpandedBeliefContainerText = false;
        this.showExpandedBeliefContainerIcon = true;
        this.expandableEmptyBeliefContainers = false;
    }
    
    private void initComponenets()
    {
        // Passing the negated value as the old value makes old and new differ, which forces
        // firePropertyChange to notify listeners of each initial setting.
        this.firePropertyChange(VisualizerPrototype.aliasNamespacesPropertyName, !this.isAliasNamespaces(), this.isAliasNamespaces());
        this.firePropertyChange(VisualizerPrototype.showSettingsPropertyName, !this.isShowSettings(), this.isShowSettings());
        this.firePropertyChange(VisualizerPrototype.showExpandedBeliefContainerTextPropertyName, !this.isShowExpandedBeliefContainerText(), this.isShowExpandedBeliefContainerText());
        this.firePropertyChange(VisualizerPrototype.showExpandedBeliefContainerIconPropertyName, !this.isShowExpandedBeliefContainerIcon(), this.isShowExpandedBeliefContainerIcon());
        // -1 is a placeholder old value that forces the event to fire at startup with the real
        // count read in initMyFields.
        this.firePropertyChange(VisualizerPrototype.agentLifeCyclesPropertyName, -1L, this.getAgentLifeCycles());
        this.firePropertyChange(VisualizerPrototype.waitingUntilAgentLifeCyclePropertyName, !this.isWaitingUntilAgentLifeCycle(), this.isWaitingUntilAgentLifeCycle());
        // The tree is built before the renderers are installed, and pack then sizes the window to
        // the filled-in content.
        this.rebuildBeliefTree();
        this.setBeliefTreeCellRenderer(this.renderer);
        this.setSearcResultsListCellRenderer(this.renderer);
        
        this.pack();
    }

    private void initAllowedShowMessages()
    {
        this.setMessageFromShowable("quick searcher", true);
        this.setMessageFromShowable("form", false);
    }
    
    private void handleSimpleTextualMatchSearch(BeliefSearchArguments arguments)
    {
        this.logEntry(arguments);
        
        // Any other argument type fails this cast, and the ClassCastException is not caught in
        // this method.
        final String search_string = ((SimpleTextualMatchBeliefSearchArguments) arguments).SearchString;
        
        Set<TreePath> result =                
            searchTree(
                this.lastTreeModel,
                new Predicate<TreePath>()
                {
                    // Accepts only belief nodes whose text contains the search string; the match
                    // is case-sensitive.
                    public boolean isAcceptable(TreePath element)
                    {
                        boolean acceptable = false;

                        try
                        {
                            // Any node that is not a BeliefTreeModel makes this cast throw, so the
                            // node is logged and rejected.
                            BeliefTreeModel btm = (BeliefTreeModel) element.getLastPathComponent();                    
                            // Matches against the text exactly as the renderer draws it under the
                            // current alias setting, so the same belief can match or not depending
                            // on that checkbox.
                            String string_elem = VisualizerPrototype.this.renderer.getTextFromValue(btm, VisualizerPrototype.this.isAliasNamespaces());
                        
                            VisualizerPrototype.this.searchesLogger.fine("\""+string_elem+"\".contains(\""+search_string+"\") = "+(acceptable=string_elem.contains(search_string)));
                        }
                        catch(ClassCastException classCastException)
                        {
                            VisualizerPrototype.this.searchesLogger.fine(element+" :: not a belief");
                        }

                        return acceptable;
                    }
                },
                null,
                this.searchesLogger
            );

        // Null from searchTree means no node was accepted, so the user gets a message instead of
        // an empty list.
        if(result!=null)
        {
            this.show_treepath_list(result.toArray(new TreePath[result.size()]), "Search results");
            this.request_focus(256);
        }
        else
        {
            this.showMessage("searcher", "No results for search \""+search_string+'"', 2);
        }

        this.logExit(result);
    }                   
    
    private void handleAdvancedSearch(BeliefSearchArguments bsargs)
    {
        this.logEntry(bsargs);
        
        final AdvancedBeliefSearchArguments args = (AdvancedBeliefSearchArguments) bsargs;
        
        Set<TreePath> result =                
            searchTree(
                this.lastTreeModel,
                new Predicate<TreePath>()
                {
                    public boolean isAcceptable(TreePath element)
                    {
                        boolean acceptable = false;

                        try
                        {
                            BeliefTreeModel btm = (BeliefTreeModel) element.getLastPathComponent();
                            
                            // Children 0, 1 and 2 of a belief are taken as subject, predicate and
                            // object, and each is rendered to text the way the renderer shows it.
                            boolean subject = calculateCriterion(VisualizerPrototype.this.renderer.getTextFromValue( btm.getChild(btm, 0), VisualizerPrototype.this.isAliasNamespaces()), args.Subjects, args.SubjectCaseSensitive);
                            VisualizerPrototype.this.searchesLogger.fine("criterion0 = "+subject);
                            boolean predicate = calculateCriterion(VisualizerPrototype.this.renderer.getTextFromValue( btm.getChild(btm, 1), VisualizerPrototype.this.isAliasNamespaces()), args.Predicates, args.PredicateCaseSensitive);
                            VisualizerPrototype.this.searchesLogger.fine("criterion1 = "+predicate);
                            boolean object = calculateCriterion(VisualizerPrototype.this.renderer.getTextFromValue( btm.getChild(btm, 2), VisualizerPrototype.this.isAliasNamespaces()), args.Objects, args.ObjectCaseSensitive);
                            VisualizerPrototype.this.searchesLogger.fine("criterion2 = "+object);                                                                                                                  
                            
                            // The combination value chooses how the three criteria are joined.
                            // Example: with combination 2, subject true, predicate false and
                            // object true give (true && false) || true, which is true.
                            switch(args.Combination)
                            {
                                case 1:
                                    acceptable = subject && predicate && object;
                                    break;
                                
                                case 2:
                                    acceptable = (subject && predicate) || (object);
                                    break;
                                    
                                case 3:
                                    acceptable = (subject && object) || predicate;
                                    break;
                                    
                                case 4:
                                    acceptable = subject || (predicate && object);
                                    break;      

                                case 5:
                                    acceptable = subject || predicate || object;
                                    break;
                                    
                                default:
                                    // A combination outside 1 to 5 throws an AssertionError, which
                                    // the ClassCastException handler does not catch.
                                    throw new AssertionError("Illegal Program State");
                            }                            
                        }
                        catch(ClassCastException classCastException)
                        {
                            VisualizerPrototype.this.searchesLogger.fine("wrong class: "+classCastException.toString());
                        }

                        VisualizerPrototype.this.searchesLogger.fine("combination-"+args.Combination+"result = "+acceptable);
                        return acceptable;
                    }
                    
                    // Returns true as soon as any tester is a substring of the testee and stops
                    // checking the rest; an empty tester list returns false. Without case
                    // sensitivity, both sides are lower-cased before the test.
                    private boolean calculateCriterion(String testee, List<String> testers, boolean cs)
                    {
                        if(cs==false)
                            testee = testee.toLowerCase();
                        
                        boolean theResult = false;
                        
                        for(String tester : testers)
                        {
                            boolean contains;
                            
                            if(cs==false)
                                tester = tester.toLowerCase();
                        
                            VisualizerPrototype.this.searchesLogger.fine("Advanced calculation criterion (" 
                                + (cs ? "" : "not ") + "case sensitive): \""
                                + testee + "\".contains("+tester+") --> "
                                + (contains = testee.contains(tester)));

                            if(contains)
                            {
                                VisualizerPrototype.this.searchesLogger.fine("YES");

                                theResult = true;
                                break;
                            }
                        }
                        
                        if(!theResult)
                        {
                            VisualizerPrototype.this.searchesLogger.fine("Criterion failed");
                        }
                        
                        return theResult;
                    }                    
                },
                null,
                this.searchesLogger
            );

        if(result!=null)
        {
            this.show_treepath_list(result.toArray(new TreePath[result.size()]), "Search results");
            this.request_focus(256);
        }
        else
        {
            this.showMessage("searcher", "No results for advanced search \""+args+'"', 2);
        }

        this.logExit(result);
    }
    
    //----------------------
    // Logging Helpers
    //----------------------
    
    private void logEntry(Object... args)
    {
        // Index 0 is getStackTrace and index 1 is logEntry, so index 2 is the method that called
        // logEntry, which is recorded as the entering method.
        StackTraceElement frame = Thread.currentThread().getStackTrace()[2];
        
        this.callsLogger.entering(frame.getClassName(), frame.getMethodName(), args);
    }
    
    private void logExit(Object result)
    {
        // Uses the same index as logEntry, so the exit record names the calling method.
        StackTraceElement frame = Thread.currentThread().getStackTrace()[2];
        this.callsLogger.exiting(frame.getClassName(), frame.getMethodName(), result);
    }
}
