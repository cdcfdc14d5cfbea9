/*
 * Builds and runs the main window of the phrase editor: it loads translated labels, creates stored
 * preferences and a SyntaxDirector, then wires File, Edit, Preferences and font-size menus whose
 * listeners call back into this frame or into the director. The layout stacks a status line, a
 * hidden message bar, a split pane holding the phrase viewer and word chooser, and a version line.
 * Opening text or XML and saving XML share one JFileChooser and the field holding the current
 * file, which also feeds the status line. The constructor's steps must keep their order, since
 * each uses state set by earlier ones.
 */
package biz.pelvadex.syntax;

import biz.pelvadex.syntax.gui.CategoriesActionListener;
import biz.pelvadex.syntax.gui.CloseActionListener;
import biz.pelvadex.syntax.gui.CommentActionListener;
import biz.pelvadex.syntax.gui.ConfigFolderActionListener;
import biz.pelvadex.syntax.gui.DataFolderActionListener;
import biz.pelvadex.syntax.gui.DictionaryActionListener;
import biz.pelvadex.syntax.gui.ExitActionListener;
import biz.pelvadex.syntax.gui.FontSizeListener;
import biz.pelvadex.syntax.gui.InheritanceActionListener;
import biz.pelvadex.syntax.gui.OpenTextActionListener;
import biz.pelvadex.syntax.gui.OpenXmlActionListener;
import biz.pelvadex.syntax.gui.PhraseViewer;
import biz.pelvadex.syntax.gui.ReloadActionListener;
import biz.pelvadex.syntax.gui.SaveXmlActionListener;
import biz.pelvadex.syntax.gui.SyntaxDirector;
import biz.pelvadex.syntax.gui.SyntaxMenuItem;
import biz.pelvadex.syntax.gui.SyntaxMessage;
import biz.pelvadex.syntax.gui.SyntaxSplash;
import biz.pelvadex.syntax.gui.SyntaxTreeNodeRenderer;
import biz.pelvadex.syntax.gui.UndoActionListener;
import biz.pelvadex.syntax.gui.UserExitException;
import biz.pelvadex.syntax.gui.WordChooser;
import biz.pelvadex.syntax.gui.properties.PropertyChooser;
import biz.pelvadex.syntax.gui.renderer.ColorWordRenderer;
import biz.pelvadex.syntax.gui.rules.RuleChooser;
import biz.pelvadex.syntax.gui.rules.RulesActionListener;
import biz.pelvadex.syntax.model.InheritanceMap;
import biz.pelvadex.syntax.model.Phrase;
import biz.pelvadex.syntax.model.PreferencesSyntaxVersion;
import biz.pelvadex.syntax.model.SyntaxVersion;
import biz.pelvadex.syntax.model.dictionary.Dictionary;
import biz.pelvadex.syntax.model.properties.CategoriesMap;
import biz.pelvadex.syntax.model.rule.RulesMap;
import biz.pelvadex.syntax.services.text.RuleNotFoundException;
import biz.pelvadex.syntax.services.text.TextLoader;
import biz.pelvadex.syntax.services.text.XmlLoader;
import biz.pelvadex.syntax.services.text.XmlSaver;
import biz.pelvadex.syntax.utils.SyntaxPreferences;
import biz.pelvadex.syntax.utils.SyntaxStoredPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.prefs.BackingStoreException;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.ParserConfigurationException;

import org.lanbenex.pelvadex.file.ExtensionFileFilter;
import org.lanbenex.pelvadex.file.FileSystemTools;
import org.lanbenex.pelvadex.file.InvalidFileFormat;
import org.lanbenex.pelvadex.tools.MessageCatalog;
import org.lanbenex.pelvadex.tools.MissingPreferenceException;
import org.lanbenex.pelvadex.ui.UITools;
import org.xml.sax.SAXException;

public class Syntax extends JFrame
{

  private static final long serialVersionUID = 1L;

  /** chooser file filter for phrase files */
  private static final FileFilter TEXT_FILTER = new ExtensionFileFilter( "txt",
      "text files" );

  /** chooser file filter for phrase-display files */
  private static final FileFilter XML_FILTER = new ExtensionFileFilter( "xml",
      "XML files" );

  /** format of the front font size */
  private static final DecimalFormat SIZE_FORMAT = new DecimalFormat( "0" );

  // application labels
  private String appTitle;

  /**
   * Text of the status line when no file goes with the phrase; shown at startup and whenever
   * setStatus receives null.
   */
  private String emptyStatus;

  /**
   * This and the labels below are filled once by initLocale from the message catalog, each under
   * the key of the same name, and must be set before initMenuBar reads them.
   */
  private String fileMenuLabel;

  private String openTxtLabel;

  private String openXmlLabel;

  private String saveXmlLabel;

  private String closeLabel;

  private String exitLabel;

  private String editMenuLabel;

  private String undoLabel;

  private String commentLabel;

  private String preferencesMenuLabel;

  private String configFolderLabel;

  private String dataFolderLabel;

  private String rulesLabel;

  private String categoriesLabel;

  private String dictionaryLabel;

  private String inheritanceLabel;

  /**
   * Title of the font-size menu built by initFontSizeMenu.
   */
  private String fontSizeLabel;

  private String reloadLabel;

  /**
   * Font sizes offered in the font-size menu, in this order; the item equal to the stored size
   * gets the check icon, so a stored size outside this list leaves no item marked.
   */
  private float[] sizes =
    { 9f, 10f, 12f, 15f, 18f, 20f, 24f, 28f };

  /**
   * Java's file chooser; this file chooser keeps track of the last file chosen
   * and starts the next choice from the previous one
   */
  private JFileChooser fileChooser;

  /**
   * Highlighted bar for errors and warnings; hidden until showMessage and hidden again by
   * hideMessage.
   */
  private JLabel messagePane;

  /**
   * Shows the current file's path and modification date; its font turns bold in setModified and
   * back to plain on the next setStatus.
   */
  private JLabel statusPane;

  /**
   * a repository for user preferences (current folders, files, font size)
   */
  private SyntaxPreferences preferences;

  /**
   * a version identifying this distribution
   */
  private SyntaxVersion version;

  /**
   * an object controlling the main application components (GUI, phrase model
   * and all that)
   */
  private SyntaxDirector director;

  /** name of the file loaded or being loaded */
  private File file;

  /**
   * Kept as a field so setUndoEnabled can toggle it after the menus are built; it starts disabled.
   */
  private JMenuItem undoJMI;

  private JMenuItem commentJMI;

  /**
   * Kept as a field so setReloadEnabled can toggle it; it starts enabled.
   */
  private SyntaxMenuItem reloadJMI;

  /**
   * show the splash and start the program
   * 
   * @param args
   */
  public static void main( final String[] args )
  {
    // Only the splash is created and shown here; the frame itself is built by start.
    SyntaxSplash splash = new SyntaxSplash( );
    splash.setVisible( true );
  }

  public static void start( )
  {
    try
    {
      // Any failure while building the frame ends the process: a UserExitException exits with
      // status 0, while any other exception is printed, shown in a message and exits with status
      // 64.
      Syntax app = new Syntax( );
      app.setVisible( true );
    }
    catch( UserExitException exc )
    {
      System.exit( 0 );
    }
    catch( Exception exc )
    {
      exc.printStackTrace( );
      String message = exc.toString( );
      SyntaxMessage.showMessage( message );
      System.exit( 64 );
    }
  }

  /**
   * initialize the preference and display the main window
   */
  public Syntax( ) throws BackingStoreException, UserExitException,
      IOException, MissingPreferenceException
  {
    // Labels come first because initMenuBar and initLayout read them, and the preferences must
    // exist before the director and the menus, which read stored folders, files and the font size.
    initLocale( );
    this.preferences = new SyntaxStoredPreferences( );
    // The director gets the preferences and this frame; it must exist before initMenuBar and
    // initLayout, which pass it to listeners and register the viewer and choosers on it.
    this.director = new SyntaxDirector( this.preferences, this );
    initMenuBar( );
    initLayout( );
    setTitle( appTitle );
    // This is JFrame's int overload for the window size, not the float setSize below, which
    // changes the font size instead.
    setSize( 500, 700 );
    // set the chooser's initial folder to the current storage folder
    File dataFolder = this.preferences.getDataFolder( );
    // Opening and saving start in the stored data folder; every later dialog reuses this one
    // chooser, so it keeps the folder last browsed.
    this.fileChooser = new JFileChooser( dataFolder );
    this.fileChooser
        .setFileSelectionMode( JFileChooser.FILES_ONLY );
    this.fileChooser.setDialogTitle( "choose phrase file" );
    // closing the window exits the application
    setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE );
  }

  /**
   * get i18n and l10n messages
   */
  private void initLocale( )
  {
    // Labels are looked up in the catalog named after this class's fully qualified name, loaded
    // through its class loader.
    MessageCatalog catalog = new MessageCatalog( getClass( ).getClassLoader( ) );
    catalog.loadCatalog( getClass( ).getName( ) );
    this.appTitle = catalog.translate( "title" );
    this.emptyStatus = catalog.translate( "emptyStatus" );
    this.fileMenuLabel = catalog.translate( "fileMenuLabel" );
    this.openTxtLabel = catalog.translate( "openTxtLabel" );
    this.openXmlLabel = catalog.translate( "openXmlLabel" );
    this.saveXmlLabel = catalog.translate( "saveXmlLabel" );
    this.closeLabel = catalog.translate( "closeLabel" );
    this.exitLabel = catalog.translate( "exitLabel" );
    this.editMenuLabel = catalog.translate( "editMenuLabel" );
    this.undoLabel = catalog.translate( "undoLabel" );
    this.commentLabel = catalog.translate( "commentLabel" );
    this.preferencesMenuLabel = catalog.translate( "preferencesMenuLabel" );
    this.configFolderLabel = catalog.translate( "configFolderLabel" );
    this.dataFolderLabel = catalog.translate( "dataFolderLabel" );
    this.rulesLabel = catalog.translate( "rulesLabel" );
    this.dictionaryLabel = catalog.translate( "dictionaryLabel" );
    this.inheritanceLabel = catalog.translate( "inheritanceLabel" );
    this.reloadLabel = catalog.translate( "reloadLabel" );
    this.categoriesLabel = catalog.translate( "categoriesLabel" );
    this.fontSizeLabel = catalog.translate( "fontSizeLabel" );
  }

  /**
   * initialize the menu bar
   */
  private void initMenuBar( )
  {
    JMenuBar menuBar = new JMenuBar( );
    initFileMenu( menuBar );
    initEditMenu( menuBar );
    initPreferencesMenu( menuBar );
    // Menus appear left to right in the order added: file, edit, preferences, font size.
    initFontSizeMenu( menuBar );
    setJMenuBar( menuBar );
  }

  /** image used to signal the current front size */
  public ImageIcon image;

  /** name of the image */
  private static final String IMG = "btn_ok.gif";

  /**
   * initialize the front size menu
   * 
   * @param menuBar
   */
  private void initFontSizeMenu( final JMenuBar menuBar )
  {
    // Check icon loaded from the class path by resource name; it marks the active font size.
    this.image = new ImageIcon( getClass( ).getClassLoader( ).getResource( IMG ) );
    JMenu fontSizeMenu = new JMenu( this.fontSizeLabel );
    for( float size : this.sizes )
    {
      // SIZE_FORMAT's pattern "0" renders 9f as "9" and 12f as "12", dropping the fractional part.
      JMenuItem fontSizeJMI = new JMenuItem( SIZE_FORMAT.format( size ) );
      ActionListener fontSizeListener = new FontSizeListener( size, this );
      float fontSize = this.preferences.getFontSize( );
      // Exact float comparison: a stored 12f marks the "12" item, and no item is marked for a
      // stored value not in sizes.
      if( size == fontSize )
      {
        fontSizeJMI.setIcon( this.image );
      }
      fontSizeJMI.addActionListener( fontSizeListener );
      fontSizeMenu.add( fontSizeJMI );
    }
    menuBar.add( fontSizeMenu );
  }

  /**
   * initialize the edit menu
   * 
   * @param menuBar
   */
  private void initEditMenu( final JMenuBar menuBar )
  {
    JMenu editMenu = new JMenu( this.editMenuLabel );
    // undo
    this.undoJMI = new JMenuItem( this.undoLabel );
    ActionListener undoActionListener = new UndoActionListener( this );
    this.undoJMI.addActionListener( undoActionListener );
    // Undo starts disabled and stays so until setUndoEnabled(true) is called.
    this.undoJMI.setEnabled( false );
    editMenu.add( this.undoJMI );
    // comment
    this.commentJMI = new JMenuItem( this.commentLabel );
    ActionListener commentActionListener = new CommentActionListener( this );
    this.commentJMI.addActionListener( commentActionListener );
    editMenu.add( this.commentJMI );
    // all
    menuBar.add( editMenu );
  }

  /**
   * initialize the file menu
   * 
   * @param menuBar
   */
  private void initFileMenu( final JMenuBar menuBar )
  {
    JMenu fileMenu = new JMenu( this.fileMenuLabel );
    // open text file
    JMenuItem openTxtJMI = new JMenuItem( this.openTxtLabel );
    ActionListener openTxtActionListener = new OpenTextActionListener( this );
    openTxtJMI.addActionListener( openTxtActionListener );
    fileMenu.add( openTxtJMI );
    // open XML file
    JMenuItem openXmlJMI = new JMenuItem( this.openXmlLabel );
    ActionListener openXMLActionListener = new OpenXmlActionListener( this );
    openXmlJMI.addActionListener( openXMLActionListener );
    fileMenu.add( openXmlJMI );
    // save in XML file
    JMenuItem saveXmlJMI = new JMenuItem( this.saveXmlLabel );
    ActionListener saveXmlActionListener = new SaveXmlActionListener( this );
    saveXmlJMI.addActionListener( saveXmlActionListener );
    fileMenu.add( saveXmlJMI );
    // --------------
    fileMenu.addSeparator( );
    // close
    JMenuItem closeJMI = new JMenuItem( this.closeLabel );
    ActionListener closeActionListener = new CloseActionListener( this );
    closeJMI.addActionListener( closeActionListener );
    fileMenu.add( closeJMI );
    // exit
    JMenuItem exitJMI = new JMenuItem( this.exitLabel );
    // Exit is the only file action whose listener takes no reference to this frame.
    ActionListener exitActionListener = new ExitActionListener( );
    exitJMI.addActionListener( exitActionListener );
    fileMenu.add( exitJMI );
    // all
    menuBar.add( fileMenu );
  }

  /**
   * initialize the preferences menu
   * 
   * @param menuBar
   */
  private void initPreferencesMenu( final JMenuBar menuBar )
  {
    JMenu menu = new JMenu( this.preferencesMenuLabel );
    // configuration folder
    File configFolder = this.preferences.getConfigFolder( );
    String configFolderName = configFolder.getName( );
    // Each preference item receives its label, the base name of the current folder or file
    // (getName drops the parent path) and true; its listener receives the director and the item
    // itself.
    SyntaxMenuItem configFolderJMI = new SyntaxMenuItem(
        this.configFolderLabel, configFolderName, true );
    ActionListener configFolderActionListener = //
        new ConfigFolderActionListener( this.director, configFolderJMI );
    configFolderJMI.addActionListener( configFolderActionListener );
    menu.add( configFolderJMI );
    // storage folder
    File dataFolder = this.preferences.getDataFolder( );
    String dataFolderName = dataFolder.getName( );
    SyntaxMenuItem dataFolderJMI = new SyntaxMenuItem( this.dataFolderLabel,
        dataFolderName, true );
    ActionListener dataFolderActionListener = //
        new DataFolderActionListener( this.director, dataFolderJMI );
    dataFolderJMI.addActionListener( dataFolderActionListener );
    menu.add( dataFolderJMI );
    // rules
    String rulesName = this.preferences.getRulesFile( ).getName( );
    SyntaxMenuItem rulesJMI = new SyntaxMenuItem( this.rulesLabel, rulesName,
        true );
    ActionListener rulesActionListener = new RulesActionListener(
        this.director, rulesJMI );
    rulesJMI.addActionListener( rulesActionListener );
    menu.add( rulesJMI );
    // categories
    String categoriesName = this.preferences.getCategoryFile( ).getName( );
    SyntaxMenuItem categoriesJMI = new SyntaxMenuItem( this.categoriesLabel,
        categoriesName, true );
    ActionListener categoriesActionListener = new CategoriesActionListener(
        this.director, categoriesJMI );
    categoriesJMI.addActionListener( categoriesActionListener );
    menu.add( categoriesJMI );
    // dictionary
    File dictionaryFile = this.preferences.getDictionaryFile( );
    String dictionaryName = dictionaryFile.getName( );
    SyntaxMenuItem dictionaryJMI = new SyntaxMenuItem( this.dictionaryLabel,
        dictionaryName, true );
    ActionListener dictionaryActionListener = new DictionaryActionListener(
        this.director, dictionaryJMI );
    dictionaryJMI.addActionListener( dictionaryActionListener );
    menu.add( dictionaryJMI );
    // inheritance
    File inheritanceFile = this.preferences.getInheritanceFile( );
    String inheritanceName = inheritanceFile.getName( );
    SyntaxMenuItem inheritanceJMI = new SyntaxMenuItem(
        this.inheritanceLabel, inheritanceName, true );
    ActionListener inheritanceActionListener = //
        new InheritanceActionListener( this.director, inheritanceJMI );
    inheritanceJMI.addActionListener( inheritanceActionListener );
    menu.add( inheritanceJMI );
    // --------------
    menu.addSeparator( );
    // reload
    this.reloadJMI = new SyntaxMenuItem( this.reloadLabel, null, false );
    ActionListener reloadActionListener = new ReloadActionListener(
        this.director );
    this.reloadJMI.addActionListener( reloadActionListener );
    this.reloadJMI.setEnabled( true );
    menu.add( this.reloadJMI );
    // all
    menuBar.add( menu );
  }

  /**
   * configure the components and add them to the content pane
   * 
   * @throws MissingPreferenceException
   */
  private void initLayout( ) throws IOException, MissingPreferenceException
  {
    // Both renderers feed one node renderer, which is shared by the phrase viewer and the word
    // chooser.
    ColorWordRenderer wordRenderer = new ColorWordRenderer( );
    RuleApplicationRenderer ruleApplicationRenderer = new RuleApplicationRenderer( );
    SyntaxTreeNodeRenderer nodeRenderer = new SyntaxTreeNodeRenderer(
        this.director, wordRenderer, ruleApplicationRenderer );
    PhraseViewer phraseViewer = new PhraseViewer( this.director, nodeRenderer );
    // Each view is registered on the director right after it is built, before the stored font size
    // is applied below.
    this.director.setPhraseViewer( phraseViewer );
    RuleChooser ruleChooser = new RuleChooser( this.director );
    this.director.setRuleChooser( ruleChooser );
    PropertyChooser propertyChooser = new PropertyChooser( this.director );
    this.director.setPropertyChooser( propertyChooser );
    WordChooser wordChooser = new WordChooser( this.director, nodeRenderer );
    this.director.setWordChooser( wordChooser );
    // set the front size for the phrase viewer
    float fontSize = this.preferences.getFontSize( );
    // Applies the stored size at startup; setSize(float) changes it later.
    this.director.setFontSize( fontSize );
    // split panes
    JSplitPane mainPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
        phraseViewer, wordChooser );
    mainPane.setOneTouchExpandable( true );
    mainPane.setContinuousLayout( true );
    // Resize weight 0.1 gives the phrase viewer on the left a tenth of any extra width and the
    // word chooser nine tenths; the divider starts 200 pixels from the left edge.
    mainPane.setResizeWeight( 0.1 );
    mainPane.setDividerLocation( 200 );
    // global labels
    Container content = getContentPane( );
    content.setLayout( new GridBagLayout( ) );
    // first save a reference to the message pane for further use, then
    // add it to the global panel; this label emphasizes error and warning
    // messages
    this.messagePane = new JLabel( );
    // The bar is hidden until a message arrives; its yellow background paints only because the
    // label is made opaque.
    this.messagePane.setVisible( false );
    this.messagePane.setBackground( Color.YELLOW );
    this.messagePane.setOpaque( true );
    // now the version string, showing the Syntax version, revision and date
    this.version = new PreferencesSyntaxVersion( );
    String versionLabel = this.appTitle + " (version: "
        + this.version.getVersion( ) + " - revision: "
        + this.version.getRevision( ) + " - " + this.version.getDate( )
        + ")";
    JLabel versionPane = new JLabel( versionLabel );
    // add also a status pane for messages
    this.statusPane = new JLabel( this.emptyStatus );
    // finally add all elements to the main panel
    UITools.addComponent( content, this.statusPane, 0, 0, 1, 1, 100, 1,
        GridBagConstraints.BOTH, 2 );
    UITools.addComponent( content, this.messagePane, 0, 1, 1, 1, 100, 1,
        GridBagConstraints.BOTH, 2 );
    UITools.addComponent( content, mainPane, 0, 2, 1, 1, 100, 100,
        GridBagConstraints.BOTH, 2 );
    UITools.addComponent( content, versionPane, 0, 3, 1, 1, 100, 1,
        GridBagConstraints.BOTH, 2 );
  }

  /**
   * show a message in the message pane
   * 
   * @param message
   */
  public void showMessage( final String message )
  {
    // Replaces any previous message, so only the latest one is visible.
    this.messagePane.setText( message );
    this.messagePane.setVisible( true );
    Container content = getContentPane( );
    // doLayout re-lays the content pane at once so the bar's row appears without waiting for a
    // resize.
    content.doLayout( );
  }

  /**
   * hide the message area
   */
  public void hideMessage( )
  {
    this.messagePane.setVisible( false );
    Container content = getContentPane( );
    // Relaying after hiding lets the remaining rows take back the bar's space.
    content.doLayout( );
  }

  /**
   * save the current phrase in an Xml file
   */
  public void saveXml( )
  {
    // With no phrase loaded, only a dialog is shown and the chooser never opens.
    Phrase phrase = this.director.getPhrase( );
    if( phrase == null )
    {
      JOptionPane.showMessageDialog( null, "no phrase to save" );
    }
    else
    {
      File proposedFile = null;
      if( this.file == null )
      {
        // With no current file the chooser proposes an empty name; otherwise it proposes the file
        // FileSystemTools derives from the current one with the "xml" argument.
        proposedFile = new File( "" );
      }
      else
      {
        proposedFile = FileSystemTools.derive( this.file, "xml" );
      }
      this.fileChooser.setSelectedFile( proposedFile );
      this.fileChooser.setFileFilter( XML_FILTER );
      int option = this.fileChooser.showSaveDialog( null );
      if( option == JFileChooser.APPROVE_OPTION )
      {
        // The chosen file becomes the current file before saving, so it stays current even if the
        // save below fails.
        this.file = this.fileChooser.getSelectedFile( );
        try
        {
          // The director is cleared before writing; the phrase was fetched above, so the local
          // reference is what gets saved.
          this.director.clear( );
          XmlSaver saver = new XmlSaver( );
          // The versions of the dictionary, categories, rules and inheritance held in the
          // preferences are saved along with the phrase and this build's version.
          Dictionary dictionary = this.preferences.getDictionary( );
          String dictionaryVersion = dictionary.getVersion( );
          CategoriesMap categories = this.preferences.getCategories( );
          String categoryVersion = categories.getVersion( );
          RulesMap rules = this.preferences.getRules( );
          String rulesVersion = rules.getVersion( );
          InheritanceMap inheritance = this.preferences.getInheritance( );
          String inheritanceVersion = inheritance.getVersion( );
          saver.save( phrase, dictionaryVersion, categoryVersion,
              rulesVersion, inheritanceVersion, this.version, this.file );
          // The status shows the saved file and its new modification time in plain weight,
          // removing any bold modified marker.
          setStatus( this.file );
        }
        catch( Exception exc )
        {
          // A failed save is printed and shown, but this.file keeps the newly chosen file.
          exc.printStackTrace( );
          String message = exc.getMessage( );
          SyntaxMessage.showMessage( message );
        }
      }
    }
  }

  /**
   * load an XML file and display the phrase it contains and the rule
   * applications performed
   */
  public void openXml( )
  {
    // The XML filter is set before proposing a file; a current .txt file is not proposed here, so
    // the chooser starts with an empty name.
    this.fileChooser.setFileFilter( XML_FILTER );
    proposeFile( "xml" );
    int option = this.fileChooser.showOpenDialog( null );
    if( option == JFileChooser.APPROVE_OPTION )
    {
      this.file = this.fileChooser.getSelectedFile( );
      try
      {
        // The director is cleared before loading, so a failed load leaves it cleared with the
        // status line still showing the previous file.
        this.director.clear( );
        RulesMap rules = this.director.getRules( );
        CategoriesMap categories = this.director.getCategories( );
        // Unlike openText, the loader takes the rules and categories held by the director rather
        // than those read from the preferences.
        XmlLoader loader = new XmlLoader( rules, categories );
        Phrase phrase = loader.load( this.file );
        // An old-format file still loads and is displayed; the user only gets a warning.
        if( loader.isOldFormat( ) )
        {
          SyntaxMessage
              .showMessage( "ATTENTION: this is an old format file; rule applications can be wrong" );
        }
        this.director.setPhrase( phrase );
        setStatus( this.file );
      }
      catch( SAXException exc )
      {
        // Each failure below is reported in a message box; this.file has already been replaced by
        // the chosen file.
        exc.printStackTrace( );
        SyntaxMessage.showMessage( "This file doesn't look like an XML file: "
            + exc.getMessage( ) );
      }
      catch( InvalidFileFormat exc )
      {
        exc.printStackTrace( );
        SyntaxMessage.showMessage( "This file has a wrong syntax: "
            + exc.getMessage( ) );
      }
      catch( IOException exc )
      {
        exc.printStackTrace( );
        String message = exc.getMessage( );
        SyntaxMessage.showMessage( message );
      }
      catch( ParserConfigurationException exc )
      {
        exc.printStackTrace( );
        String message = exc.getMessage( );
        SyntaxMessage.showMessage( message );
      }
      catch( RuleNotFoundException exc )
      {
        // A missing rule is the one failure shown without a stack trace.
        SyntaxMessage.showMessage( exc.getMessage( ) );
      }
      catch( RuntimeException exc )
      {
        exc.printStackTrace( );
        String message = exc.getMessage( );
        SyntaxMessage.showMessage( message );
      }
    }
  }

  /**
   * load a text file and build a phrase from its content, using the current
   * dictionary
   */
  public void openText( )
  {
    // Same steps as openXml with the text filter, so a current .xml file is not proposed.
    this.fileChooser.setFileFilter( TEXT_FILTER );
    proposeFile( "txt" );
    int option = this.fileChooser.showOpenDialog( null );
    if( option == JFileChooser.APPROVE_OPTION )
    {
      this.file = this.fileChooser.getSelectedFile( );
      try
      {
        this.director.clear( );
        // The phrase is built with the dictionary from the preferences, not from the director.
        Dictionary dictionary = this.preferences.getDictionary( );
        TextLoader loader = new TextLoader( dictionary );
        Phrase phrase = loader.load( this.file );
        this.director.setPhrase( phrase );
        setStatus( this.file );
      }
      catch( Exception exc )
      {
        // Every exception, checked or not, ends here with a printed trace and a message; the
        // phrase stays cleared.
        exc.printStackTrace( );
        String message = exc.getMessage( );
        SyntaxMessage.showMessage( message );
      }
    }
  }

  /**
   * close the current phrase by setting a new, empty one; all non phrase
   * specific components are left intact
   */
  public void close( )
  {
    // An empty phrase replaces the current one before the director is cleared, and the null status
    // brings back the empty-status text.
    Phrase phrase = new Phrase( );
    this.director.setPhrase( phrase );
    this.director.clear( );
    setStatus( null );
  }

  /**
   * set the global panel status, that is a message for the file associated with
   * the current phrase
   * 
   * @param file
   */
  private void setStatus( final File file )
  {
    String status;
    if( file == null )
    {
      status = this.emptyStatus;
    }
    else
    {
      // File.lastModified returns 0 for a missing file, so a deleted file shows the epoch date
      // rather than failing.
      long time = file.lastModified( );
      Date date = new Date( time );
      status = file.getAbsolutePath( ) + " - " + date;
    }
    this.statusPane.setText( status );
    // Plain weight is restored on every status change, clearing the bold set by setModified.
    setStatusFontWeight( Font.PLAIN );
  }

  /**
   * inform the user that the content has been modified after the last save
   */
  public void setModified( )
  {
    // Bold lasts until the next setStatus, which happens after a load, a save or close.
    setStatusFontWeight( Font.BOLD );
  }

  private void setStatusFontWeight( final int weight )
  {
    Font currFont = this.statusPane.getFont( );
    String name = currFont.getName( );
    int size = currFont.getSize( );
    // A new Font keeps the current name and size and changes only the style.
    Font nextFont = new Font( name, weight, size );
    this.statusPane.setFont( nextFont );
  }

  /**
   * propose a suitable file of the given extension to the file chooser
   * 
   * @param extension
   */
  private void proposeFile( final String extension )
  {
    File proposedFile = null;
    // The current file is reused only when its name ends with the requested extension,
    // case-sensitively: with "a.txt" current, openText proposes "a.txt" while openXml proposes an
    // empty name, and "A.TXT" matches neither.
    if( this.file != null && this.file.getName( ).endsWith( "." + extension ) )
    {
      proposedFile = this.file;
    }
    else
    {
      // An empty path clears any earlier selection left in the shared chooser.
      proposedFile = new File( "" );
    }
    this.fileChooser.setSelectedFile( proposedFile );
  }

  /**
   * undo the last undoable action
   */
  public void undo( )
  {
    // Undo history lives in the director; this frame only forwards the request.
    this.director.undo( );
  }

  /**
   * enable or disable the undo option
   * 
   * @param enabled
   */
  public void setUndoEnabled( final boolean enabled )
  {
    // Called from outside this class; the item was stored by initEditMenu, which must have run
    // first.
    this.undoJMI.setEnabled( enabled );
  }

  /**
   * enable or disable the reload option
   * 
   * @param enabled
   */
  public void setReloadEnabled( final boolean enabled )
  {
    this.reloadJMI.setEnabled( enabled );
  }

  /**
   * set the word front size
   * 
   * @param size
   */
  public void setSize( final float size )
  {
    // store in application and store for persistence
    this.director.setFontSize( size );
    // Storing it makes the next launch apply this size and mark it in the font-size menu.
    this.preferences.setFontSize( size );
  }

  /**
   * edit the current comment
   */
  public void editComment( )
  {
    // Comment editing is handled by the director; the Edit menu's comment item triggers this call.
    this.director.setComment( );
  }
}
