/*
 * Runs a small phone app where the user types a function, evaluates it on ten successive whole
 * numbers per screen, and can page onward, go back, or leave through a credits screen.
 * commandAction only records which soft key was pressed; the run loop on a background thread picks
 * that up and changes the form. Each handler first deletes the form item at index (the entry
 * field, gauge or result text) and then appends its replacement. xvalue carries the next argument
 * between the Eval and More handlers.
 */
package src;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Polls commandPressed, which commandAction sets, on a thread that startApp starts, so startApp
 * returns. Each handler resets it to null so a press is acted on once.
 */
public class Main extends MIDlet implements CommandListener, Runnable
{
  /**
   * Volatile so the polling thread sees pauseApp or destroyApp clear it and leaves its loop.
   */
  private volatile boolean running;
  private Display display;
  private Form form;

  private static final Command evalCommand=new Command("Eval", Command.OK, 0);
  private static final Command moreCommand=new Command("More", Command.OK, 0);
  private static final Command retCommand=new Command("Return", Command.OK, 0);
  private static final Command quitCommand=new Command("Quit", Command.EXIT, 0);
  private static final Command byeCommand=new Command("Bye", Command.EXIT, 0);
  private volatile Command commandPressed;

  private TextField equationField;
  private Gauge progressBar;
  private Alert alertWindow;
  private Parser syntaxParser;
  private Image icon;

  /**
   * Form position returned by the latest append, so the next handler knows which single item to
   * delete.
   */
  private int index;
  /**
   * Next argument to evaluate; compute advances it by ten, so More continues where the last screen
   * stopped.
   */
  private int xvalue;

  public Main()
  {
    // If any step throws, for example when the icon resource cannot be loaded, the later steps are
    // skipped and the form may never be shown.
    try // Custom GUI construction
    {
      display=Display.getDisplay(this);
      form=new Form("<Urfidesh>");
      equationField=new TextField("Function:","",64,TextField.ANY);
      progressBar=new Gauge("Progress",false,10,0);
      icon=Image.createImage("/icon.png");
      alertWindow=new Alert("Error","Syntax error in expression",null,AlertType.ERROR);
      syntaxParser=new Parser();
    
      // FOREVER keeps the syntax-error alert up until the user dismisses it.
      alertWindow.setTimeout(Alert.FOREVER);
      form.addCommand(evalCommand);
      form.addCommand(quitCommand);
      // Kept so the Eval and Quit handlers can delete the entry field.
      index=form.append(equationField);
      form.setCommandListener(this);

      display.setCurrent(form);
    }
    catch(Exception e)
    {
      System.out.println("Internal error!");
    }
  }

  /**
   * Evaluates the parsed function for ten consecutive x values starting at xvalue and shows the
   * results as one text item. After Eval sets xvalue to 0, this lists x=0 through x=9 and leaves
   * xvalue at 10, so the next More lists x=10 through x=19.
   */
  private void compute()
  {
    StringBuffer result=new StringBuffer();
      progressBar.setValue(0);
      // The gauge takes index while the loop runs and is deleted once the text is ready.
      index=form.append(progressBar);

      for(int p=1;p<=10;p++)
      {
        result.append("x=");
        result.append(xvalue);
        try
        {
          // A failing value, such as a negative difference or a division by zero, ends only its
          // own line; the exception message is shown after the arrow and the loop goes on.
          int yvalue=syntaxParser.Result().Evaluate(xvalue);
          result.append(", F(x)=");
          result.append(yvalue);
        }
        catch(Exception ex)
        {
          result.append(" <- ");
          result.append(ex.getMessage());
        }
        result.append("\n");
        progressBar.setValue(p);
        xvalue++;
      }

      form.delete(index);
      index=form.append(result.toString());
    }

  protected void startApp()
  {
    running=true;
    new Thread(this).start();
  }

  public void run()
  {
    // Runs until pauseApp or destroyApp clears running.
    for(;running;)
    {
      // Replaces the entry field with the icon and credit text, and swaps Eval and Quit for Bye.
      if(commandPressed==quitCommand)
      {
        form.delete(index);
        form.append(icon);
        form.append("*Unary*\n*Recursive*");
        form.append("*Function*\n*Interpreter*");
        form.append("Made by Alex\nMorgan (2006).");
        form.removeCommand(evalCommand);
        form.removeCommand(quitCommand);
        form.addCommand(byeCommand);
        commandPressed=null;
      }
      // commandPressed is not reset here; destroyApp clears running, so the loop ends anyway.
      if(commandPressed==byeCommand)
        destroyApp(false);
      if(commandPressed==evalCommand)
      {
        // The field is removed before parsing; on failure it is appended again after the alert so
        // the input can be corrected.
        form.delete(index);
        syntaxParser.Initialize(equationField.getString());
        if(syntaxParser.Parse())
        {
          form.removeCommand(evalCommand);
          form.removeCommand(quitCommand);
          form.addCommand(moreCommand);
          form.addCommand(retCommand);
          // Each new function starts its table at x=0.
          xvalue=0;
          compute();
        }
        else
        {
          display.setCurrent(alertWindow);
          form.append(equationField);
        }
        commandPressed=null;
     }
     if(commandPressed==moreCommand)
     {
       // Drops the previous ten results; compute picks up from xvalue.
       form.delete(index);
       compute();
       commandPressed=null;
     }
     // Restores the entry screen and its Eval and Quit commands.
     if(commandPressed==retCommand)
     {
       form.removeCommand(moreCommand);
       form.removeCommand(retCommand);
       form.addCommand(evalCommand);
       form.addCommand(quitCommand);
       form.delete(index);
       form.append(equationField);
       commandPressed=null;
     }
     try
     {
       // Waits between polls instead of spinning.
       Thread.sleep(100);
     }
     catch(InterruptedException e)
     {
     }
    }
  }

  protected void pauseApp()
  {
    running=false;
  }

  protected void destroyApp(boolean unconditional)
  {
    running=false;
    display.setCurrent(null);
    notifyDestroyed();
  }

  /**
   * Runs on the UI thread and only stores the command, so slow evaluations happen on the polling
   * thread instead.
   */
  public void commandAction(Command command,Displayable screen)
  {
    commandPressed=command;
  }
}
