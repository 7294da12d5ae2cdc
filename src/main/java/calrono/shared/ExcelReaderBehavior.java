/*
 * Reads the first sheet of an .xls workbook with Apache POI's HSSF classes, takes row 0 as the
 * column labels, and turns every other row that is present into one N3 ":row" block. The N3 text
 * is added to the beliefs and the agent is woken. Any exception while reading marks the behavior
 * failed.
 */
package calrono.shared;

import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.RABUtils;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * Loads N3-represented data from the first sheet of an MS Excel file given by the parameter "input".
 * The first row of the sheet is used to find column names, while all the rest of rows contain data.
 * For a file test.xls the following is added to the beliefs:
 * 
 * test.xls :table {
 * 	ROWID :row {
 * 		"FirstColumn" :column "content"
 * }}
 * 
 */
public class ExcelReaderBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private String filename;
	
	/**
	 * Returns null for a missing cell. Numeric and formula cells are read as numbers and printed
	 * without a fraction when whole, so 3.0 gives "3" and 2.5 gives "2.5". Other cells are read as
	 * strings.
	 */
	private String getValue(HSSFCell cell)
	{
		if (cell == null) return null;
		String value;
		int type = cell.getCellType();
		if (type == HSSFCell.CELL_TYPE_NUMERIC || type == HSSFCell.CELL_TYPE_FORMULA)
		{
			Double v = cell.getNumericCellValue();
			double d = Math.floor(v);
			if (d == v.doubleValue()) value = String.valueOf((long)d);
			else value = v.toString();
		}
		else value = cell.getStringCellValue();
		return value;
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		filename = parameters.getParameterValue(param.input);
		// A missing input does not throw here; it prints an error and marks the behavior failed.
		if (filename == null)
		{
			print(getClass().getName() + " error: Mandatory parameter \"input\" is not given");
			setFailed();
			return;
		}
	}
	
	public void doAction()
	{
		try
		{
			HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(filename));
			HSSFSheet sheet = workbook.getSheetAt(0);
			int lastRowNum = sheet.getLastRowNum();
			HSSFRow row = sheet.getRow(0);
			// getLastCellNum is one past the last cell index, so the header width is used as the
			// column count for every row.
			short cellCount = row.getLastCellNum();
			String labels[] = new String[cellCount];
			for (short iCol = 0; iCol < cellCount ; iCol++)
				labels[iCol] = RABUtils.escapeString(getValue(row.getCell(iCol)));
			StringBuilder beliefs = new StringBuilder();
			beliefs.append(filename + " :table {");
			boolean foundRow = false;
			// Rows start at 1 to skip the header. Rows absent from the sheet are skipped, yet rid
			// keeps the sheet index, so the row numbers can have gaps.
			for (int iRow = 1; iRow <= lastRowNum; iRow++)
			{
				row = sheet.getRow(iRow);
				if (row == null) continue;
				String rid = String.valueOf(iRow);
				// The ". " separator goes before every row block except the first, and the same
				// holds for the columns inside a block.
				beliefs.append((foundRow?". ":"")+rid+" :row {");
				foundRow = true;
				boolean foundColumn = false;
				for (short iCol = 0; iCol < cellCount ; iCol++)
					if (labels[iCol] != null)
					{
						HSSFCell cell = row.getCell(iCol);
						String value = getValue(cell);
						// An absent or empty cell is written as "N/A". For example, headers Name
						// and Age with row 1 holding "Bob" and 42.0 give 1 :row {"Name" :column
						// "Bob". "Age" :column "42"}.
						if (value == null || value.equals(""))
							value = "N/A";
						beliefs.append((foundColumn?". ":"")+"\""+labels[iCol]+"\" :column \""+RABUtils.escapeString(value)+"\"");
						foundColumn = true;
					}
				beliefs.append("}");
			}
			beliefs.append("}");
			addBeliefsN3(beliefs.toString());
			wakeAgent();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			setFailed();
		}
	}
}
